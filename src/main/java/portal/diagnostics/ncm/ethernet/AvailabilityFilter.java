/*
 * Accepts any pair whose port use is neither DPP nor OPTICAL_Y. Pairs with those two uses pass
 * only when their row is non-null and its PORT_KEY slot isPort. The panel argument is not kept.
 */
package portal.diagnostics.ncm.ethernet;

import portal.publishers.Row;

import unnamed.Applicability;
import unnamed.Pair;
import unnamed.Slot;

import syviza.definition.EthernetPortUse;

final class AvailabilityFilter
    implements Applicability
{

    AvailabilityFilter(MacAddressTablePanel panel)
    {
    }

    public final boolean applies(Object item)
    {
    	Pair pair = (Pair)item;
		return (EthernetPortUse.DPP.equals(pair._y) || EthernetPortUse.OPTICAL_Y.equals(pair._y)) ? (pair._x != null && ((Slot)((Row)pair._x).get(portal.config.ethernet.qos.EthernetPortConfigs.PORT_KEY)).isPort()) : true;
    }
}
