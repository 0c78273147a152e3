/*
 * Accepts a value, cast to StatusKind, only when it reports busy.
 */
package unnamed;

final class CompleteFilter implements Applicability {
	CompleteFilter(ContextSource source) {
	}

	public final boolean applies(Object value) {
		StatusKind kind;
		return (kind = (StatusKind) value).isBusy();
	}
}
