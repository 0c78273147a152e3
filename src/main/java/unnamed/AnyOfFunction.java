/*
 * Builds expressions that yield a Boolean telling whether any value is true: anyOf wraps one
 * source whose value is a list, and anyOfAll hands several sources to AnyTruePredicate.
 */
package unnamed;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

public class AnyOfFunction
	implements ExpressionFunction
{
	AnyOfFunction(Publisher source)
	{
		_source = source;
	}
	
	/**
	 * @see portal.publishers.ExpressionFunction#evaluate(portal.publishers.Publisher[])
	 */
	public final Object evaluate(Publisher[] operands)
	{
		// Reads the source directly and ignores the operands. It stops at the first true element,
		// so an empty list gives false, and a null element throws when unboxed.
		for(Boolean value : (List<Boolean>)_source.currentValue())
			if(value.booleanValue())
				return Booleans.toBoolean(true);
		return Booleans.toBoolean(false);
	}

	private AnyOfFunction()
	{
	}
	
	public static Publisher anyOf(Publisher source)
	{
		return new OperationExpression(new AnyOfFunction(source), new Publisher[]{source});
	}
	
	public static Publisher anyOfAll(Publisher... sources)
	{
		return new OperationExpression(new AnyTruePredicate(sources), sources);
	}

	private Publisher _source;
}
