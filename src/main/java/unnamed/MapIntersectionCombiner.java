/*
 * Merges two maps key by key, keeping only keys of the first map whose value in the second is
 * non-null and combining each pair with the delegate: {x:1,y:2} with {y:3,z:4} gives {y:
 * delegate(2,3)}.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// Combines the values of the keys present in both maps.
final class MapIntersectionCombiner implements Combiner
{
	private final Combiner delegate;
	
	public MapIntersectionCombiner( final Combiner delegate)
	{
		this.delegate = delegate;
	}
	
	public Object combine( final wmt.common.framework.ProtectionType type, final Object a, final Object b)
	{
		final Map mapA = (Map) a;
		final Map mapB = (Map) b;
		final HashMap dest = new HashMap();
		
		for ( Map.Entry entry : (Set<Map.Entry>) mapA.entrySet())
		{
			final Object bObject;
			if ( (bObject = mapB.get( entry.getKey())) != null)
			{
				dest.put( 
						entry.getKey(), 
						delegate.combine( type, entry.getValue(), bObject));
			}
		}
		
		return dest;
	}
}
