/*
 * Expression node that reads a RangeFactory from index, asks it for the range of the direction
 * fixed by isTx, and narrows the value publisher's Decimal with that range as a BigDecimal.
 * getChildren and getDescription describe the node and its inputs for display.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Narrows a decimal value with the range that the factory creates for the given direction.
 */
final class GetRangeOperation implements DescribedTreeNode, ExpressionFunction {
    private final Publisher value;
    private final boolean isTx;
    private final Publisher index;

    GetRangeOperation(final Publisher value, final boolean isTx, final Publisher index) {
        this.value = value;
        this.isTx = isTx;
        this.index = index;
    }

    public final Object[] getChildren() {
        final Object[] array = new Object[2];
        // The index input is labelled "val", and the value input gets the localized label.
        array[0] = new DescribedChildren("val", this.index);
        final LocalizedString label = AttributeKeys.GET_RANGE_VALUE;
        final String[] array2 = new String[0];
        array[1] = new DescribedChildren(label.format(false, array2), this.value);
        return array;
    }

    public final String getDescription() {
        // This reads, for example, "GetRange isTx =true".
        return "GetRange isTx =" + this.isTx;
    }

    public final Object compute(final Publisher[] array) {
        return ((RangeFactory)this.index.getValue()).create(this.isTx).narrow(((Decimal)this.value.getValue()).bigDecimalValue());
    }
}
