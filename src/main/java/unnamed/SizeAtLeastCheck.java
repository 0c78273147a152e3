/*
 * Yields a Boolean that tells whether the source publisher's List has at least threshold elements.
 * With a threshold of 3, a two-element list gives false and a three-element list gives true.
 */
package unnamed;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class SizeAtLeastCheck implements ExpressionFunction
{
	private Publisher source;
	private int threshold;

	SizeAtLeastCheck(final Publisher publisher, final int threshold)
	{
		this.source = publisher;
		this.threshold = threshold;
	}

	public final Object evaluate(final Publisher[] array)
	{
		final List list = (List) this.source.getValue();
		final Boolean satisfied =
				IncrementOperation.toBoolean(list.size() >= this.threshold);
		return satisfied;
	}
}
