package portal.config.ethernet.qos;

import java.util.Arrays;
import java.util.Collection;

import portal.publishers.Attribute;
import portal.publishers.Cell;

import unnamed.Applicability;
import unnamed.Pair;
import unnamed.Slot;

import syviza.definition.Attributes;
import syviza.definition.EthernetPortUse;
import syviza.definition.EthernetCePortType;

/**
 * A Filter which decides which columns apply to a port row
 */
final class InvertibleRowFilter implements Applicability {
    private boolean invert;

    /**
     * Class constructor.
     *
     * @param value flag indicating whether to restrict the columns of remote ports
	 */
	InvertibleRowFilter(EthernetQosPanel parent, boolean value) {
		this.invert = value;
	}

	/**
	 * A filter method that either returns true or false
	 *
	 * @param value the row and column information
	 */
	public final boolean applies(Object value) {
        // The value is a pair of the row cell and the column attribute.
        Pair keyValue = (Pair)value;
        Cell row = (Cell)keyValue._x;
        Attribute column = (Attribute)keyValue._y;

        // The port is a remote port that is not managed
        // and inverted setting is set to true
        Slot port = (Slot)row.getValue(EthernetPortConfigs.PORT_KEY);
        // When inverting, an unmanaged remote port shows only its port, link type and type
        // columns; every other column is hidden.
        if (invert && port.isRemote() && !port.isManaged()) {
            Collection valid = Arrays.asList(new Attribute[] {
                    EthernetPortConfigs.PORT_KEY,
                    Attributes.LINK_TYPE,
                    EthernetPortConfigs.TYPE_KEY});
            return (valid.contains(column));
        }

        // The column is shown only for non-remote ports
        else if (Attributes.LOCAL_SETTING.equals(column)) {
            return (!port.isRemote());
        }
        else if (Attributes.SHARED_SETTING.equals(column)) {
            // This column applies only to rows whose port use is shared.
            EthernetPortUse mode = (EthernetPortUse)row.getValue(EthernetQosPanel.sharedKey);
            return (mode == EthernetPortUse.SHARED);
        }

        // The column is shown only for remote ports
        else if (Attributes.REMOTE_SETTING.equals(column)) {
            return (port.isRemote());
        }
        else {
            // True for every remote port; for a local port, true for every column except
            // speed/duplex.
            return ((port.isRemote() && !EthernetCePortType.FlxLnk.equals(row.getValue(EthernetPortConfigs.TYPE_KEY))) ||
            		port.isRemote() || !EthernetQosPanel.speedDuplexKey.equals(column));
        }
    }
}
