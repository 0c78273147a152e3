package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.Converter;
import syviza.definition.EthernetPortPriority;

/**
 * Turns the device's status value into the priority modes offered in the mode field: bit n of the
 * value set offers the mode of code n. Read only.
 */
final class ObjectDefArrayConverter implements Converter {

    ObjectDefArrayConverter(DeviceConfigPanel owner) {
    }

    public final Object map(Object value) {
        List modes = new ArrayList();
        if (value instanceof Number) {
            int mask = ((Number) value).intValue();
            EncodedEnumeration[] entries = EthernetPortPriority.ethernetPortPriorityMode.getEntries();
            for (int i = 0; i < entries.length; i++) {
                if ((mask & (1 << entries[i].getEncoding())) != 0) {
                    modes.add(entries[i]);
                }
            }
        }
        return modes.toArray(new EthernetPortPriority[modes.size()]);
    }

    public final Object inverse(Object value) {
        throw new UnsupportedOperationException("modes are read only");
    }
}
