/*
 * Returns, as a sorted list, the keys that two map-valued publishers have in common.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeSet;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class KeyIntersectionFunction implements ExpressionFunction
{
    private Publisher left;
    private Publisher right;

    KeyIntersectionFunction( Publisher leftSource, Publisher rightSource )
    {
        left = leftSource;
        right = rightSource;
    }

    public final Object evaluate( Publisher[] operands )
    {
        // Inputs come from the two publishers held since construction. The keys must be mutually
        // comparable for the TreeSet: maps keyed b, a, c and c, a, d give [a, c].
        TreeSet set = new TreeSet( ( (Map) left.getValue() ).keySet() );
        set.retainAll( ( (Map) right.getValue() ).keySet() );
        return new ArrayList( set );
    }
}
