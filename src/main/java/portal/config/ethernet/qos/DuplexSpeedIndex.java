/*
 * Converts between a row's separate DUPLEX and SPEED attributes and one combined duplex/speed
 * value; for FlxLnk ports the value read comes from the link type instead.
 */
package portal.config.ethernet.qos;

import portal.publishers.Cell;
import portal.publishers.TypeIndex;

import unnamed.EthernetPortDuplexSpeed;
import unnamed.EthernetSpeed;
import unnamed.LinkType;

import syviza.definition.Attributes;
import syviza.definition.EthernetPortDuplex;
import syviza.definition.EthernetCePortType;

/**
 * A cell attribute type which uses a duplex/speed pair.
 */
final class DuplexSpeedIndex implements TypeIndex {
	DuplexSpeedIndex(EthernetQosPanel proxy)
	{
		super();
	}

	public final boolean setValue(Cell cell, Object test)
	{
		EthernetPortDuplexSpeed value = (EthernetPortDuplexSpeed)test;
		// Storing the duplex result before the return keeps both writes unconditional; the method
		// reports true if either attribute changed.
		boolean duplexChanged = cell.setValue(Attributes.DUPLEX, value.getDuplex());
		return cell.setValue(Attributes.SPEED, value.getSpeed()) ||
			duplexChanged;
	}

	public final Object getValue(Cell cell)
	{
		Object retval;
		if (EthernetCePortType.FlxLnk.equals(cell.getValue(EthernetPortConfigs.TYPE_KEY)))
		{
			LinkType type = (LinkType)cell.getValue(Attributes.LINK_TYPE);
			// Optical links read as full duplex at speed1000 and other links as auto-negotiate,
			// whatever DUPLEX and SPEED hold.
			if (type.isOptical())
				retval = EthernetPortDuplexSpeed.getInstance(EthernetPortDuplex.FULL, EthernetSpeed.speed1000);
			else
				retval = EthernetPortDuplexSpeed.AUTO_NEGOTIATE;
		}
		else
			retval = EthernetPortDuplexSpeed.getInstance(
				(EthernetPortDuplex)cell.getValue(Attributes.DUPLEX),
				(EthernetSpeed)cell.getValue(Attributes.SPEED));
		return retval;

	}

}
