/*
 * Condition that is true when either of its two wrapped conditions is true for the same map.
 */
package unnamed;

import java.util.Map;

import portal.config.circuits.Condition;

public final class OrPredicate
implements ValueChangeListener2,
Condition {
    private final Condition _lhs;
    private final Condition _rhs;

    public OrPredicate(ValueChangeListener2 lhs, ValueChangeListener2 rhs) {
        // Both arguments must also implement Condition, or these casts throw ClassCastException.
        this._lhs = (Condition)lhs;
        this._rhs = (Condition)rhs;
    }

    @Override
    public final boolean evaluate(Map map) {
        // Short-circuits, so the right condition is not evaluated once the left one returns true.
        return this._lhs.evaluate(map) || this._rhs.evaluate(map);
    }

    @Override
    public final boolean equals(Object object) {
        return ReflectionHelper.equalsDeep(this, object);
    }

    @Override
    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }
}
