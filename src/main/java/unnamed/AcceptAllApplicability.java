/*
 * An Applicability whose applies returns true for every object, null included.
 */
package unnamed;

public final class AcceptAllApplicability implements Applicability {
	public final boolean applies(Object o) {
		return true;
	}
}
