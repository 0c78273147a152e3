package unnamed;

import portal.publishers.Attribute;
import portal.publishers.KeyedStore;
import syviza.definition.ObjectDef;

/**
 * Row defaults keyed on one column: a cleared row holds 0 there and a new row 1, and a row counts
 * as empty while that column holds 0; other columns are left alone.
 */
final class ConditionalValue implements KeyedStore {
    private final ObjectDef key;

    ConditionalValue(ObjectDef key) {
        this.key = key;
    }

    public final Object lookup(Attribute column) {
        return key == column ? Decimal.ZERO : null;
    }

    public final Object fetch(Attribute column) {
        return key == column ? Decimal.ONE : null;
    }

    public final boolean matches(Attribute column, Object value) {
        return key != column || Decimal.ZERO.equals(value);
    }
}
