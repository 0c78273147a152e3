/*
 * Expression function that ignores its params and builds a new HashMap. It hands that map, with a
 * Row for each index of the held ParameterSet in order, to the ResultHandler. An empty set yields
 * an empty map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.publishers.Row;

final class MapCollector implements ExpressionFunction
{
	private ParameterSet parameters;
	private ResultHandler handler;
	
	MapCollector(ParameterSet parameters, ResultHandler handler)
	{
		this.parameters = parameters;
		this.handler = handler;
	}

	public final Object evaluate(Publisher[] params)
	{
		HashMap results = new HashMap();
		for(int i = 0; i < parameters.size(); i++)
			handler.handleResults(results, new Row(parameters, i));
			
		return results;		
	}
}
