/*
 * Returns the Decimal values listed under one key of a map publisher that fall within an inclusive
 * range set by two more publishers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class RangeFilterFunction implements ExpressionFunction
{
    private Publisher map;
    private Publisher key;
    private Publisher lower;
    private Publisher upper;

    RangeFilterFunction( Publisher mapSource, Publisher keySource, Publisher lowerSource, Publisher upperSource )
    {
        map = mapSource;
        key = keySource;
        lower = lowerSource;
        upper = upperSource;
    }

    public final Object evaluate( Publisher[] operands )
    {
        List list = new ArrayList();
        Iterator iterator;
        Decimal p;

        // The values for the current key come from SetUtils.getOrDefault, with an empty ArrayList
        // as the fallback, and must form a Collection. The kept values stay in iteration order: 2,
        // 5, 9 with bounds 3 and 9 give [5, 9].
        for ( iterator = ((java.util.Collection) SetUtils.getOrDefault( (Map) map.getValue(), key.getValue(), new ArrayList() ))
                .iterator(); iterator.hasNext(); )
        {
            // Each entry must be an Decimal, and the bounds must be comparable with it.
            if ( ( p = (Decimal) iterator.next() ).compareTo( lower.getValue() ) >= 0 && p.compareTo( upper.getValue() ) <= 0 )
            {
                list.add( p );
            }
        }

        return list;
    }
}
