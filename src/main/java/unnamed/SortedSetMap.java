package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Groups values by int key; iteration visits keys in ascending order, with no order inside a
 * group.
 */
public final class SortedSetMap
{

	public SortedSetMap()
	{
	}

	public final void add(int i, Object obj)
	{
		Collection obj1;
		// A group is created on first use.
		if((obj1 = (Collection)groups.get(Integers.valueOf(i))) == null)
			groups.put(Integers.valueOf(i), obj1 = new HashSet());
		if(obj1.contains(obj))
			return;
		obj1.add(obj);
	}

	public final void remove(Object obj)
	{
		for(Iterator iterator = groups.values().iterator(); iterator.hasNext();)
		{
			Collection collection;
			// Empty groups are dropped, so every stored group holds at least one value.
			if((collection = (Collection)iterator.next()).remove(obj) && collection.isEmpty())
				iterator.remove();
		}

	}

	public final void forEachValue(ValueSink valuesink)
	{
		TreeMap treemap;
		// Iterates over copies so the sink may add or remove values without breaking iteration.
		for(Iterator iterator = (treemap = new TreeMap(groups)).values().iterator(); iterator.hasNext();)
		{
			ArrayList list;
			for(Iterator iterator1 = (list = new ArrayList((Collection)iterator.next())).iterator(); iterator1.hasNext();)
				try
				{
					valuesink.accept(iterator1.next());
				}
				catch(Exception exception)
				{
					// A failing sink call is reported and skipped, so the remaining values are
					// still visited.
					exception.printStackTrace();
				}

		}

	}

	public final int size()
	{
		int i = 0;
		Iterator iterator = groups.values().iterator();
		do
		{
			if(!iterator.hasNext())
				break;
			Collection collection;
			i += (collection = (Collection)iterator.next()).size();
		} while(true);
		return i;
	}

	public final String toString()
	{
		return (new StringBuffer()).append(getClass().getName()).append(": ").append(groups.toString()).toString();
	}

	private final SortedMap groups = new TreeMap();
}
