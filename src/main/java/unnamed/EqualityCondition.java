/*
 * Condition that compares the results of two range evaluators on the same entry map, with a flag
 * that flips the outcome.
 */
package unnamed;

import java.util.Map;

import portal.config.circuits.Condition;
import portal.config.circuits.RangeEvaluator;

final class EqualityCondition
	implements ValueChangeListener2, Condition {

	public EqualityCondition(ValueChangeListener2 lhs, ValueChangeListener2 rhs, boolean not) {
		_not = not;
		// Both listeners must also be RangeEvaluator instances, or construction fails with
		// ClassCastException.
		_lhs = (RangeEvaluator)lhs;
		_rhs = (RangeEvaluator)rhs;
	}

	public boolean evaluate(Map entries) {
		return _lhs.evaluate(entries).equals(_rhs.evaluate(entries)) == _not;
	}

	private final RangeEvaluator _lhs, _rhs;
	private final boolean _not;

	public boolean equals(Object obj) {
		return ReflectionHelper.equalsDeep(this, obj);
	}
	
	public int hashCode() {
		return ReflectionHelper.hashCode(this);
	}
}
