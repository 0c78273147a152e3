/*
 * Returns the source collection sorted in natural order, without duplicates, as a read-only list:
 * [c, a, c] becomes [a, c]. The TreeSet needs mutually comparable, non-null elements, and
 * compareTo decides what counts as a duplicate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class SortedUnmodifiableList implements ExpressionFunction
{
	private Publisher source;

	SortedUnmodifiableList(final Publisher publisher)
	{
		this.source = publisher;
	}

	public final Object evaluate(final Publisher[] array)
	{
		final Collection values = (Collection) this.source.getValue();
		final TreeSet treeSet = new TreeSet(values);
		final ArrayList arrayList = new ArrayList((Collection) treeSet);
		return Collections.unmodifiableList((List) arrayList);
	}
}
