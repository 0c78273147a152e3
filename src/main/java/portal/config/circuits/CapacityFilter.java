/*
 * Builds a new ConnectionSizes, under the same name, in which each size is cut down to a capacity
 * for its traffic type. The options publisher supplies the sizes. The map publisher is keyed by
 * object definitions and holds Decimal capacities. High-capacity sizes bypass the lookup, and
 * every result is stored as a key/size pair.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

import unnamed.Decimal;
import unnamed.Pair;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefs;

final class CapacityFilter implements ExpressionFunction
{
    private Publisher optionsSource;
    private Publisher capacityMap;

    CapacityFilter( Publisher options, Publisher map ) {
        optionsSource = options;
        capacityMap = map;
    }

    // Limits each connection size to the capacity available for its traffic type.
    public final Object resolve(Publisher[] publishers )
    {
        ConnectionSizes options = (ConnectionSizes) optionsSource.getValue();
        List result = new ArrayList();
        for( Iterator it = options._options.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry entry = (Map.Entry) it.next();
            ConnectionSize size = (ConnectionSize) entry.getValue();
            // Starts unbounded, so a size whose capacity is absent from the map is kept as it is.
            int maxCapacity = Integer.MAX_VALUE;

            // A high-capacity size is kept unchanged; the other entries are still limited.
            if( size.isHighCapacity() )
            {
                result.add( Pair.create( entry.getKey(), entry.getValue() ) );
                continue;
            }

            // Wayside and aux keys read their own capacity entry; every other key falls back to
            // the Ethernet capacity.
            ObjectDef objectDef = ObjectDefs.ETHERNET_CAPACITY;
            switch( (CircuitType) entry.getKey() ) {
                case wayside:
                    objectDef = ObjectDefs.WAYSIDE_CAPACITY;
                    break;
                case aux:
                    objectDef = ObjectDefs.AUX_CAPACITY;
                    break;
                default:
                    break;
            }

            Decimal capacity = ((Decimal) ((Map) capacityMap.getValue()).get( objectDef ));
            if(capacity != null)
                maxCapacity = capacity.intValue();

            // Only a strictly smaller capacity reshapes the size: a capacity of 4 with 8 ports
            // gives createPortsAndDisplay(4), while a capacity of 8 with 8 ports keeps the
            // original size.
            if ( maxCapacity < size.getPortCount() )
                result.add( Pair.create( entry.getKey(),
                        size.createPortsAndDisplay( maxCapacity )));
            else
                result.add( Pair.create( entry.getKey(), entry.getValue() ) );
        }

        // The pairs were added in the iteration order of the options map.
        return new ConnectionSizes( options._name, result );
    }

}
