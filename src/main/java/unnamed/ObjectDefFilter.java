package unnamed;

import portal.publishers.Converter;
import syviza.definition.EthernetPortPriority;

/**
 * Maps the panel's priority mode to TRUE when it is one of the given priorities (the component is
 * then shown), else FALSE. Read only.
 */
final class ObjectDefFilter implements Converter {
    private final EthernetPortPriority[] priorities;

    ObjectDefFilter(DeviceConfigPanel owner, EthernetPortPriority[] priorities) {
        this.priorities = priorities;
    }

    public final Object map(Object value) {
        for (int i = 0; i < priorities.length; i++) {
            if (priorities[i].equals(value)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    public final Object inverse(Object value) {
        throw new UnsupportedOperationException("visibility is read only");
    }
}
