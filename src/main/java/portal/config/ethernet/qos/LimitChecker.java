/*
 * Ignores its operand publishers and returns, as a Boolean, whether the LimitedSetRule held by the
 * publisher is limited when asked with null.
 */
package portal.config.ethernet.qos;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.IncrementOperation;

final class LimitChecker implements ExpressionFunction
{
	private Publisher publisher;

	LimitChecker(final Publisher publisher)
	{
		super();
		this.publisher = publisher;
	}

	public final Object evaluate(final Publisher[] array)
	{
		return IncrementOperation.toBoolean(((LimitedSetRule)this.publisher.getValue()).isLimited(null));
	}
}
