package unnamed;

import java.util.Map;

import portal.config.circuits.RangeEvaluator;

/**
 * A numeric variable of an expression: evaluates to the value the map holds under its name.
 */
public final class NamedValueExpression implements ValueChangeListener2, RangeEvaluator {
    private final String name;

    public NamedValueExpression(String name) {
        this.name = name;
    }

    public final Decimal evaluate(Map values) {
        Object value = values.get(name);
        if (value instanceof Decimal) {
            return (Decimal) value;
        }
        return new Decimal(((Number) value).doubleValue());
    }

    public final boolean equals(Object o) {
        return ReflectionHelper.equalsDeep(this, o);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

    public final String toString() {
        return name;
    }
}
