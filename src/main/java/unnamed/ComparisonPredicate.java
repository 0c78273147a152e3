/*
 * Evaluates two range evaluators against the same value map, compares the results, and chooses the
 * outcome from a relational token. Equality and hashing are delegated to ReflectionHelper.
 */
package unnamed;

import java.util.Map;

final class ComparisonPredicate implements ValueChangeListener2, portal.config.circuits.Condition {
	private final portal.config.circuits.RangeEvaluator _lhs;
	private final portal.config.circuits.RangeEvaluator _rhs;
	private final Token _op;
	
	@Override
	public final boolean evaluate(Map map) {
		int comparison = _lhs.evaluate(map).compareTo(_rhs.evaluate(map));
		if (_op == Token.lt)
			return comparison < 0;
		if (_op == Token.gt)
			return comparison > 0;
		if (_op == Token.lte)
			return comparison <= 0;
		if (_op == Token.gte)
			return comparison >= 0;
		// Any token other than lt, gt, lte or gte makes the condition false, whatever the
		// comparison gives.
		return false;
	}

	/**
	 * Both operands must really be RangeEvaluators, or the casts throw ClassCastException here at
	 * construction.
	 */
	public ComparisonPredicate(ValueChangeListener2 lhs, ValueChangeListener2 rhs, Token op) {
		_op = op;
		_lhs = (portal.config.circuits.RangeEvaluator) lhs;
		_rhs = (portal.config.circuits.RangeEvaluator) rhs;
	}
	@Override
	public final boolean equals(Object obj) {
		return ReflectionHelper.equalsDeep(this, obj);
	}
	@Override
	public final int hashCode() {
		return ReflectionHelper.hashCode(this);
	}
}
