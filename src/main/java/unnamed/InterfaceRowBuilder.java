/*
 * Builds a new row for the panel's alarm action, holding the counter's current index and the
 * panel's default address and netmask.
 */
package unnamed;

import java.util.List;

import portal.alarms.alarmactions.AlarmActionRowBuilder;
import portal.publishers.ParameterMap;
import portal.publishers.Row;
import unnamed.AttributeKeys;

final class InterfaceRowBuilder implements AlarmActionRowBuilder
{
    private NetworkInterfacePanel owner;

    InterfaceRowBuilder(NetworkInterfacePanel owner)
    {
        this.owner = owner;
    }

    public final Row buildRow(List siblingAttributes)
    {
        ParameterMap m = new ParameterMap();

        // Without a loaded counter there is no index to put in the row, so null is returned.
        if (owner.counter != null)
        {
            m.put(AttributeKeys.INDEX, new Decimal(owner.counter.getValue2()));
            m.put(AttributeKeys.ADDRESS, NetworkInterfacePanel.defaultAddress);
            m.put(AttributeKeys.NETMASK, NetworkInterfacePanel.defaultNetmask);

            return new Row (m);
        }
        else return null;
    }
}
