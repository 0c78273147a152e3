/*
 * Wraps a RangeEvaluator: evaluate is passed straight through, while toString and getDisplayString
 * both return the fixed display text.
 */
package unnamed;

import java.util.Map;

import portal.config.circuits.RangeEvaluator;

/**
 * Expression that delegates evaluation to another expression and carries a fixed display string.
 */
public final class DisplayExpression implements ValueChangeListener2, RangeEvaluator {
    private final RangeEvaluator _exp;
    private final String _display;

    public DisplayExpression(RangeEvaluator exp, String display) {
	_exp = exp;
	_display = display;
    }
    
    // //////////////////////////////////////
    // java
    // //////////////////////////////////////
    public final boolean equals(Object obj) {
	// Equality and hash code are both derived from the instance by ReflectionHelper. Changing one
	// without the other would break lookups in hash-based collections.
	return ReflectionHelper.equalsDeep(this, obj);
    }
    public final int hashCode() {
	return ReflectionHelper.hashCode(this);
    }
    public final Decimal evaluate(Map m) {
	return _exp.evaluate(m);
    }
    // //////////////////////////////////////
    // external
    // //////////////////////////////////////
    public final String getDisplayString() {
	return _display;
    }
    public final String toString() {
	return _display;
    }
}
