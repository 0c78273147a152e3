package unnamed;

import java.util.Map;

import portal.config.circuits.Condition;

/**
 * Compares two conditions: with {@code not} set it holds when both give the same result,
 * otherwise when they differ.
 */
final class BiconditionalCondition
	implements ValueChangeListener2, Condition {

	public BiconditionalCondition(ValueChangeListener2 lhs, ValueChangeListener2 rhs, boolean not) {
		_not = not;
		_lhs = (Condition)lhs;
		_rhs = (Condition)rhs;
	}

	public boolean evaluate(Map entries) {
		return (_lhs.evaluate(entries) == _rhs.evaluate(entries)) == _not;
	}

	private final Condition _lhs, _rhs;
	private final boolean _not;

	public boolean equals(Object obj) {
		return ReflectionHelper.equalsDeep(this, obj);
	}

	public int hashCode() {
		return ReflectionHelper.hashCode(this);
	}
}
