/*
 * Evaluates to a Boolean, converted through IncrementOperation.toBoolean, that is true when the
 * source publisher's current List has at least one element.
 */
package unnamed;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class NonEmptyCheck implements ExpressionFunction
{
	private Publisher source;

	NonEmptyCheck(final Publisher publisher)
	{
		this.source = publisher;
	}

	public final Object evaluate(final Publisher[] array)
	{
		final List list = (List) this.source.getValue();
		return IncrementOperation.toBoolean(!list.isEmpty());
	}
}
