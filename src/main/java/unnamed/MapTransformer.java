/*
 * Builds a new map with the same keys as the source publisher's map and each value passed through
 * the Converter.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import portal.publishers.Converter;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class MapTransformer implements ExpressionFunction
{
	private Publisher source;
	private Converter converter;

	MapTransformer(Publisher src, Converter conv)
	{
		source = src;
		converter = conv;
	}

	private Map buildMap()
	{
		Map result = new HashMap();
		for(Iterator i = ((Map)source.getValue()).entrySet().iterator();i.hasNext();)
		{
			Map.Entry entry = (Map.Entry)i.next();

			// An entry whose conversion throws is printed and dropped, so the result can have
			// fewer keys than the source.
			try
			{
				result.put(entry.getKey(), converter.convert(entry.getValue()));
			}
			catch (Exception x)
			{
				x.printStackTrace();
			}
		}
		return result;
	}

	public final Object compute(Publisher[] sources)
	{
		return this.buildMap();
	}
}
