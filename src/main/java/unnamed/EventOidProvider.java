/*
 * Builds on and off event OIDs from one of two prefixes chosen by the ack flag; the same flag sets
 * the count to 1 or 3.
 */
package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.AlarmStatusModel;

public final class EventOidProvider extends SensorTableBase
{
    /** OID prefix of the generated event OIDs. */
    private final String baseId;

    public EventOidProvider( String name, EventBindingSource esb, AlarmStatusModel model, boolean ack, NamedStateHolder holder)
    {
        super( name, esb, model, holder);

        if( ack)
        {
            baseId= "7.4.1.5";
            setCount( 1);
        }
        else
        {
            baseId= "7.3.1.5";
            setCount( 3);
        }
    }

    protected final EventOID getOnOid( int index)
    {
        // The zero-based index is shifted by one: index 0 gives baseId + ".3.1.1.1", and getOffOid
        // gives ".3.1.1.2" for the same index.
        return new EventOID( baseId + ".3.1." + (index + 1) + ".1");
    }

    protected final EventOID getOffOid( int index)
    {
        return new EventOID( baseId + ".3.1." + (index + 1) + ".2");
    }
}
