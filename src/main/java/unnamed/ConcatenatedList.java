/*
 * Joins the current values of several publishers into one new list, in the order the sources list
 * holds them. Each source must be a Publisher whose value is a Collection, and the array argument
 * is ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class ConcatenatedList implements ExpressionFunction
{
	private List sources;

	ConcatenatedList(final List sources)
	{
		this.sources = sources;
	}

	public final Object evaluate(final Publisher[] array)
	{
		final List list = new ArrayList();
		final Iterator iterator = this.sources.iterator();
		while (iterator.hasNext()) {
			final Publisher subPublisher = (Publisher) iterator.next();
			final Collection sublist = (Collection) subPublisher.getValue();
			list.addAll(sublist);
		}
		return list;
	}
}
