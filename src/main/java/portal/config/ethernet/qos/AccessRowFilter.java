/*
 * Filters candidate values for a port row given as a pair. A null row or a FlxLnk port accepts
 * anything, a shared-use port accepts only auto-negotiation, and any other row accepts every
 * value.
 */
package portal.config.ethernet.qos;

import portal.publishers.Row;

import unnamed.Applicability;
import unnamed.Pair;
import unnamed.EthernetPortDuplexSpeed;

import syviza.definition.EthernetPortUse;
import syviza.definition.EthernetCePortType;

/**
 * A filter to disallow values for which the cell is not applicable
 */
final class AccessRowFilter implements Applicability {
	AccessRowFilter(EthernetQosPanel edtr)
	{
		super();
	}

	public final boolean applies(Object value)
	{
		boolean retval = true;
		Pair val = (Pair)value;
		// FlxLnk is tested first, so a shared FlxLnk port still accepts any value.
		if (val._x == null)
			retval = true;
		else if (EthernetCePortType.FlxLnk.equals(((Row)val._x).get(EthernetPortConfigs.TYPE_KEY)))
			retval = true;
		else if (EthernetPortUse.SHARED.equals(((Row)val._x).get(EthernetQosPanel.sharedKey)))
			retval = EthernetPortDuplexSpeed.AUTO_NEGOTIATE.equals(val._y);
		return retval;
	}

}
