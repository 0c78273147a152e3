/*
 * Reads the current List values of two publishers on each evaluation and returns
 * PublisherUtil.intersectLists of the first and the second. The array argument is not used.
 */
package unnamed;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class ListIntersection implements ExpressionFunction
{
	private Publisher first;
	private Publisher second;

	ListIntersection(final Publisher publisher, final Publisher publisher2)
	{
		this.first = publisher;
		this.second = publisher2;
	}

	public final Object evaluate(final Publisher[] array)
	{
		final List firstList = (List) this.first.getValue();
		final List secondList = (List) this.second.getValue();
		return PublisherUtil.intersectLists(firstList, secondList);
	}
}
