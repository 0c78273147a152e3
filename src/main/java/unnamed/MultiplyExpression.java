package unnamed;

import java.util.Map;

import portal.config.circuits.ContextCombiner;
import portal.config.circuits.RangeEvaluator;

/**
 * Evaluates lhs multiplied by rhs on the same value map.
 */
public final class MultiplyExpression implements RangeEvaluator, Range {

    public static final ContextCombiner FACTORY = new ContextCombiner() {
        public ValueChangeListener2 combine(ValueChangeListener2 lhs, ValueChangeListener2 rhs) {
            return new MultiplyExpression(lhs, rhs);
        }
    };

    private final RangeEvaluator lhs;
    private final RangeEvaluator rhs;

    /** Both operands must be RangeEvaluators, like the other arithmetic nodes. */
    public MultiplyExpression(Object lhs, Object rhs) {
        this.lhs = (RangeEvaluator) lhs;
        this.rhs = (RangeEvaluator) rhs;
    }

    public final Decimal evaluate(Map values) {
        return lhs.evaluate(values).multiply(rhs.evaluate(values));
    }

    public final boolean equals(Object other) {
        return ReflectionHelper.equalsDeep(this, other);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }
}
