package portal.config.ethernet.qos;

import portal.publishers.Cell;

import unnamed.Applicability;
import unnamed.Pair;

import syviza.definition.EthernetCePortType;

/**
 * A filter to disallow values for which the cell is not applicable
 */
final class ScheduleRowFilter implements Applicability {
	ScheduleRowFilter(EthernetQosPanel edtr)
	{
		super();
	}

	public final boolean applies(Object value)
	{
		boolean retval = true;
		Pair val = (Pair)value;
		Cell row = (Cell)val._x;
		// FlxLnk ports never take the speed/duplex column; other columns always apply.
		if (EthernetQosPanel.speedDuplexKey.equals(val._y))
			retval = !EthernetCePortType.FlxLnk.equals(row.getValue(EthernetPortConfigs.TYPE_KEY));
		return retval;
	}

}
