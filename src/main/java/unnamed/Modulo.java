package unnamed;

import java.util.Map;

import portal.config.circuits.ContextCombiner;
import portal.config.circuits.RangeEvaluator;

/**
 * Evaluates the remainder of lhs divided by rhs on the same value map.
 */
public final class Modulo implements ValueChangeListener2, RangeEvaluator {

    public static final ContextCombiner FACTORY = new PairCombiner();

    private final RangeEvaluator _lhs;
    private final RangeEvaluator _rhs;

    public Modulo(ValueChangeListener2 lhs, ValueChangeListener2 rhs) {
        // Both operands must also implement RangeEvaluator, like the other arithmetic nodes.
        _lhs = (RangeEvaluator) lhs;
        _rhs = (RangeEvaluator) rhs;
    }

    /** lhs - (lhs / rhs, truncated) * rhs, so the sign follows lhs as with Java's %. */
    public final Decimal evaluate(Map map) {
        Decimal lhs = _lhs.evaluate(map);
        Decimal rhs = _rhs.evaluate(map);
        return lhs.subtract(lhs.intDivide(rhs).multiply(rhs));
    }

    public final boolean equals(Object o) {
        return ReflectionHelper.equalsDeep(this, o);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }
}
