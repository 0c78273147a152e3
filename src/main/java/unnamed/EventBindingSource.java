package unnamed;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.EventOID;
import wmt.common.framework.ServiceAvailability;

/**
 * A service that holds the alarm bindings (descriptors) of a terminal, looked up by event id.
 */
public interface EventBindingSource extends ServiceAvailability {

    /** @return The binding of the event id, or null if there is none. */
    AlarmDescriptor getBinding(EventOID id);

    /** @return All bindings. */
    AlarmDescriptor[] getBindings();

    /** Same as {@link #getBinding}. */
    default AlarmDescriptor findAlarmDefinition(EventOID id) {
        return getBinding(id);
    }
}
