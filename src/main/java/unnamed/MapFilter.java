/*
 * Produces a new HashMap holding only those entries of the source publisher's map whose keys the
 * Applicability accepts.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class MapFilter implements ExpressionFunction
{
	private Publisher source;
	private Applicability filter;

	MapFilter(Publisher src, Applicability applicability)
	{
		source = src;
		filter = applicability;
	}

	/**
	 * The sources argument is not read; the map always comes from the publisher given at
	 * construction, and that map is left unmodified.
	 */
	public final Object compute(Publisher[] sources)
	{
		MapFilter lCapture = this;
		Map result = new HashMap();
		Iterator i = ((Map)lCapture.source.getValue()).entrySet().iterator();
		for(;i.hasNext();)
		{
			Map.Entry entry = (Map.Entry)i.next();

			if (lCapture.filter.applies(entry.getKey()))
			{
				result.put(entry.getKey(), entry.getValue());
			}
		}
		return result;
	}
}
