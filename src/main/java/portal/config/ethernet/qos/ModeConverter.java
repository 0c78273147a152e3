/*
 * Reads and writes a row's port use; choosing SHARED also resets the speed to speedNone and the
 * duplex to AUTO.
 */
package portal.config.ethernet.qos;

import portal.publishers.Cell;
import portal.publishers.TypeIndex;

import unnamed.EthernetSpeed;

import syviza.definition.Attributes;
import syviza.definition.EthernetPortDuplex;
import syviza.definition.EthernetPortUse;

/**
 * A type converter for the port use.  Selecting the shared
 * use also resets the speed and duplex settings.
 */
final class ModeConverter implements TypeIndex {
	ModeConverter(EthernetQosPanel proxy)
	{
		super();
	}

	public final boolean setValue(Cell row, Object test)
	{
		EthernetPortUse value = (EthernetPortUse)test;
		boolean retval = row.setValue(Attributes.PORT_USE, value);
		// Each write runs unconditionally and the results are ORed afterwards, so the method
		// returns true if any of the up to three attributes changed.
		if (EthernetPortUse.SHARED.equals(value)) {
			boolean hasSpeed = row.setValue(Attributes.SPEED, EthernetSpeed.speedNone) ||
				retval;
			retval = row.setValue(Attributes.DUPLEX, EthernetPortDuplex.AUTO) ||
				hasSpeed;
		}
		return retval;
	}

	public final Object getValue(Cell row)
	{
		return (EthernetPortUse)row.getValue(Attributes.PORT_USE);
	}
}
