/*
 * Converts an Ethernet port use to a boolean: true only for IN_USE, false for every other value.
 * The conversion runs one way; inverse always returns null.
 */
package unnamed;

import portal.publishers.Converter;
import syviza.definition.EthernetPortUse;

final class StateConverter implements Converter {

    public final Object inverse(Object value) {
        return null;
    }

    public final Object convert(Object value) {
        EthernetPortUse use;
        return Booleans.valueOf((use=(EthernetPortUse)value)==EthernetPortUse.IN_USE);
    }
}
