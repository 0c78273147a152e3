/*
 * Event carrying a ServiceResult and an array of names for a source object; getNames hands back
 * the array it was given.
 */
package wmt.common.framework;

import java.util.EventObject;

public final class ServiceResultEvent extends EventObject {
    private final ServiceResult value;
    private final String[] names;

    public ServiceResultEvent(Object source, String eventType, ServiceResult value, String[] names) {
        super(source);
        this.value = value;
        this.names = names;
    }

    public final ServiceResult getValue() {
        return value;
    }

    public final String[] getNames() {
        return names;
    }
}
