/*
 * Expression function that ignores its argument array and computes the result from three
 * publishers fixed at construction: a frequency band type and two Decimals, passed in that order
 * to DecimalConstants.access$800.
 */
package unnamed;

final class RowValueFunction implements portal.publishers.ExpressionFunction {
    private portal.publishers.Publisher first;
    private portal.publishers.Publisher second;
    private portal.publishers.Publisher third;

    RowValueFunction(final portal.publishers.Publisher first, final portal.publishers.Publisher second, final portal.publishers.Publisher third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final Object evaluate(final portal.publishers.Publisher[] array) {
        return DecimalConstants.access$800((FrequencyBandType)this.first.getValue(), (Decimal)this.second.getValue(), (Decimal)this.third.getValue());
    }
}
