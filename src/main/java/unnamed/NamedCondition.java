package unnamed;

import java.util.Map;

import portal.config.circuits.Condition;

/**
 * A boolean variable of an expression: true when the map holds TRUE under its name.
 */
public final class NamedCondition implements ValueChangeListener2, Condition {
    private final String name;

    public NamedCondition(String name) {
        this.name = name;
    }

    public final boolean evaluate(Map values) {
        return Boolean.TRUE.equals(values.get(name));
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
