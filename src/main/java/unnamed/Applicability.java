/*
 * Declares one test, applies, which reports whether a given object qualifies.
 */
package unnamed;

public interface Applicability {
	boolean applies( Object pself);

}
