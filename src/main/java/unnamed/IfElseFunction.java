/*
 * Expression step that yields a wrapped null while the condition publisher is true, and otherwise
 * passes on the other publisher's current wrapped value.
 */
package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import portal.publishers.WrappedValue;

final class IfElseFunction
	implements ExpressionFunction
{
	IfElseFunction(Publisher condition, Publisher otherwise)
	{
		_condition = condition;
		_otherwise = otherwise;
	}
	public Object evaluate(Publisher[] operands)
	{
		// The operands are ignored, and a null condition value throws when unboxed.
		Boolean arg = (Boolean)_condition.currentValue();
		if (arg.booleanValue())
			return WrappedValue.create(null);
		else
			return (WrappedValue)_otherwise.currentValue();
	}
	private Publisher _condition;
	private Publisher _otherwise;
}
