/*
 * Produces a read-only display label for a port row from its port type. FlxLnk ports show their
 * link type, Electrical ports a fixed electrical link name, TcFlxLnk and TcGiga ports a shared
 * label, and any other type a default label.
 */
package portal.config.ethernet.qos;

import portal.publishers.Cell;
import portal.publishers.TypeIndex;

import unnamed.AttributeKeys;
import unnamed.LinkType;

import syviza.definition.Attributes;
import syviza.definition.EthernetCePortType;

/**
 * Returns labels for port types
 */
final class LabelProvider implements TypeIndex {
	LabelProvider(EthernetQosPanel proxy)
	{
		super();
	}

	/**
	 * Labels are derived, so writes are ignored and report no change.
	 */
	public final boolean setValue(Cell row,
		 Object test) { return false; }

	public final Object getValue(Cell row)
	{
		Object retval;
		EthernetCePortType portType = (EthernetCePortType)row.getValue(EthernetPortConfigs.TYPE_KEY);
		if (portType == EthernetCePortType.FlxLnk)
		{
			LinkType type = (LinkType)row.getValue(Attributes.LINK_TYPE);
			// NOT_AVAILABLE is shown with a localized placeholder instead of the link type's own
			// name.
			if (type == LinkType.NOT_AVAILABLE)
				retval = AttributeKeys.linkTypeLabel.format(false,
					new String[] { AttributeKeys.notAvailableLabel.format(false)});
			else
				retval = AttributeKeys.linkTypeLabel.format(false,
					new String[] { type.getName()});
		}
		else if (portType == EthernetCePortType.Electrical)
			retval = LinkType.ELECTRICAL_2.getName();
		else if (portType == EthernetCePortType.TcFlxLnk ||
			portType == EthernetCePortType.TcGiga)
			retval = AttributeKeys.tcPortLabel.format(false, new String[] {});
		else
			retval = AttributeKeys.defaultPortLabel.format(false, new String[] {});
		return retval;
	}

}
