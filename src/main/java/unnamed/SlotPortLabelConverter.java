/*
 * Converts a Slot into its port label through PortLabelHandler; inverse always returns null.
 */
package unnamed;

import portal.publishers.Converter;

final class SlotPortLabelConverter implements Converter {
    public final Object convert(Object object) {
        Slot slot = (Slot) object;
        return PortLabelHandler.formatPortLabel(slot);
    }
    
    public final Object inverse(Object object) {
        return null;
    }
}
