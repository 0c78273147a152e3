package unnamed;

/**
 * Accepts everything, null included.
 */
public final class AcceptAllFilter2 implements Applicability {
	public final boolean applies(Object o) {
		return true;
	}
}
