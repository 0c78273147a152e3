/*
 * A KeyedStore that answers for one attribute only, matched by identity. lookup gives ZERO and
 * fetch gives ONE for that attribute, and both give null for any other attribute.
 */
package unnamed;

import portal.publishers.Attribute;
import portal.publishers.KeyedStore;
import syviza.definition.ObjectDef;

final class ZeroOneBinding implements KeyedStore {
    private final ObjectDef target;

    public ZeroOneBinding(final RouteTablePanel owner, final ObjectDef target) {
        this.target = target;
    }

    public final Object lookup(final Attribute attribute) {
        if (this.target == attribute) {
            return Decimal.ZERO;
        }
        return null;
    }

    public final Object fetch(final Attribute attribute) {
        if (this.target == attribute) {
            return Decimal.ONE;
        }
        return null;
    }

    /**
     * Any other attribute matches any expected value; the target attribute matches only an
     * expected value equal to ZERO.
     */
    public final boolean matches(final Attribute attribute, final Object expected) {
        if (this.target == attribute) {
            return expected.equals(Decimal.ZERO);
        }
        return true;
    }
}
