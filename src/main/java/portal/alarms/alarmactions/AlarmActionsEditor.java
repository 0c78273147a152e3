package portal.alarms.alarmactions;

import portal.publishers.KeyedStore;

import unnamed.IpAddress;

/**
 * Shared values of the event action editing: the defaults of the event action table and the
 * address an action without a unit stands for.
 */
final class AlarmActionsEditor {
    /** Default values of the event action table's attributes. */
    static final KeyedStore NO_OP_LISTENER = new EventActionsDefaults();
    /** The unit of an action bound to no particular address. */
    static final IpAddress ANY_ADDRESS = IpAddress.ANY;

    private AlarmActionsEditor() {
    }
}
