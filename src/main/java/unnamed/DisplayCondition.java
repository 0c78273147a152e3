/*
 * Pairs a Condition with a display string. Evaluation goes to the wrapped condition, and toString
 * shows the display text. Equality and hash code both go through ReflectionHelper, so the two must
 * stay consistent with each other.
 */
package unnamed;

import java.util.Map;

import portal.config.circuits.Condition;

public final class DisplayCondition implements ValueChangeListener2, Condition {
    private final Condition _exp;
    private final String _display;

    public DisplayCondition(Condition condition, String display) {
        this._exp = condition;
        this._display = display;
    }

    public final boolean equals(Object o) {
        return ReflectionHelper.equalsDeep(this, o);
    }

    public final int hashCode() {
        return ReflectionHelper.hashCode(this);
    }

    public final boolean evaluate(Map map) {
        return this._exp.evaluate(map);
    }

    public final String getDisplayString() {
        return this._display;
    }

    public final String toString() {
        return this.getDisplayString();
    }
}
