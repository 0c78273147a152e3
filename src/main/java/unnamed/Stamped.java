/*
 * Exposes a long stamp for an object through a single getter.
 */
package unnamed;

public interface Stamped {
	long getStamp();
}
