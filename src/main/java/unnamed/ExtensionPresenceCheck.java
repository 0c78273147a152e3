/*
 * Expression function that ignores its arguments and returns, through IncrementOperation, whether
 * the source publisher's wrapped value has a non-null _x field.
 */
package unnamed;

final class ExtensionPresenceCheck implements portal.publishers.ExpressionFunction {
    private portal.publishers.Publisher source;

    ExtensionPresenceCheck(SessionDetailsPanel panel, portal.publishers.Publisher source) {
        this.source = source;
    }

    public final Object evaluate(portal.publishers.Publisher[] publishers) {
        if (((portal.publishers.WrappedValue) (this.source.getValue()))._x != null) {
            return IncrementOperation.toBoolean(true);
        }
        return IncrementOperation.toBoolean(false);
    }
}
