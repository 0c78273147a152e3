/*
 * Groups values into sets under integer keys and visits them in ascending key order. A value can
 * sit under several keys but only once per key. remove takes it out of every group and drops any
 * group left empty, so no key maps to an empty set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SortedSetMap
{

	public SortedSetMap()
	{
	}

	public final void add(int key, Object value)
	{
		Collection group;
		if((group = (Collection)groups.get(Integers.valueOf(key))) == null)
			groups.put(Integers.valueOf(key), group = new HashSet());
		if(group.contains(value))
			return;
		group.add(value);
	}

	public final void remove(Object value)
	{
		for(Iterator iterator = groups.values().iterator(); iterator.hasNext();)
		{
			Collection group;
			if((group = (Collection)iterator.next()).remove(value) && group.isEmpty())
				iterator.remove();
		}

	}

	public final void forEachValue(ValueSink sink)
	{
		TreeMap treemap;
		// Both the map and each group are copied before visiting, so the sink may add or remove
		// entries without disturbing the walk. Order within a group follows the HashSet and is not
		// fixed.
		for(Iterator iterator = (treemap = new TreeMap(groups)).values().iterator(); iterator.hasNext();)
		{
			ArrayList list;
			for(Iterator valueIterator = (list = new ArrayList((Collection)iterator.next())).iterator(); valueIterator.hasNext();)
				try
				{
					// An exception from one value is printed, and the remaining values are still
					// visited.
					sink.accept(valueIterator.next());
				}
				catch(Exception exception)
				{
					exception.printStackTrace();
				}

		}

	}

	public final int size()
	{
		// A value is counted once per group it is in, so a value under two keys counts twice.
		int count = 0;
		Iterator iterator = groups.values().iterator();
		do
		{
			if(!iterator.hasNext())
				break;
			Collection group;
			count += (group = (Collection)iterator.next()).size();
		} while(true);
		return count;
	}

	public final String toString()
	{
		return (new StringBuffer()).append(getClass().getName()).append(": ").append(groups.toString()).toString();
	}

	private final SortedMap groups = new TreeMap();
}
