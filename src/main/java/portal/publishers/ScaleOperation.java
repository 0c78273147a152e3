package portal.publishers;

import java.math.BigDecimal;

import unnamed.Decimal;

/**
 * Publishes the source value divided by a scale; an inverse value is
 * multiplied by the scale and written to the source.
 */
final class ScaleOperation implements TwoWayOperation {
    private Publisher operand;

    private Decimal scale;

    private int precision;

    ScaleOperation(Publisher source, Decimal scale, int precision) {

        this.operand = source;
        this.scale = scale;
        this.precision = precision;
    }

    public final Operand[] getOperands() {
        return new Operand[] { this.operand };
    }

    /**
     * The inverse multiplies by the scale, undoing the division; precision lost in rounding cannot
     * come back.
     */
    public final void inverse(Object value) {
        Decimal conv = (Decimal)value;
        Publisher v = this.operand;
        v.setValue(conv.multiply(scale));
    }

    /**
     * Rounds half up to the given scale, e.g. 10 divided by 3 at precision 2 gives 3.33.
     */
    public final Object operate() {
        portal.publishers.ScaleOperation h = this;
        return ((Decimal)h.operand.getValue()).divide(h.scale, h.precision,
                BigDecimal.ROUND_HALF_UP);
    }

}
