/*
 * Accepts a row when its value for the given attribute, read as a Decimal, has an int value of
 * zero.
 */
package unnamed;

final class ZeroValueFilter implements Applicability {
    private final portal.publishers.Attribute key;

    public ZeroValueFilter(final syviza.definition.ObjectDef key) {
        this.key = key;
    }

    public final boolean applies(final Object i) {
        if ( ((Decimal)((portal.publishers.Row)i).get(this.key)).intValue() == 0) {
            return true;
        }
        return false;
    }
}
