/*
 * Holds a per-event-OID alarm flag used as an event filter, and makes the model's validity depend
 * on whether the alarm status provider reports availability. onEvent registers each OID once and
 * fires a model change, accepts reads the flag back, and clear2 empties the map and fires again.
 * Without a provider, availability is true from construction; otherwise it is read when dependants
 * become ready.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import wmt.common.framework.AlarmAvailabilityComponent;
import wmt.common.framework.EventOID;
import wmt.common.framework.ModelService;
import wmt.common.framework.NamedStateHolder;

public final class AlarmStatusService extends ModelService implements EventCallbacks, EventFilter {
    public AlarmStatusService(AlarmAvailabilityComponent messageBus,
                               NamedStateHolder targetObject) {
        super(targetObject);
        statusProvider = messageBus; 
        if (messageBus != null) {
            addServiceDependencies(messageBus);
        } else {
            alarmAvailable = true;
        }
        setAlwaysAvailable();
    }

    public final boolean accepts(EventOID eventOID) {
        if (eventOID == null) {
            throw new NullPointerException();
        }
        try  {
            // An unregistered OID yields null from the map; unboxing it throws
            // NullPointerException, which is caught so that OID is rejected.
            return ((Boolean) alarmByEventOid.get(eventOID)).booleanValue();
        } catch (NullPointerException e) {
            return false;
        }
    }

    public final void clear2() {
        alarmByEventOid.clear();
        fireModelChange(true);
    }

    public final void onEvent(boolean alarm, EventOID eventOID) {
        if (eventOID == null) {
            throw new NullPointerException();
        }
        // A duplicate throws rather than overwriting, so an OID's flag stays fixed until clear2.
        if (alarmByEventOid.containsKey(eventOID)) {
            throw new IllegalArgumentException(new StringBuffer().append("This Event OID: ").append(
                    eventOID.getDotString()).append(" is already in _alarmUsedByEventOID").toString());
        }
        alarmByEventOid.put(eventOID, IncrementOperation.toBoolean(alarm));
        fireModelChange(true);
    }

    protected final void onDependantsReadyHook() {
        super.onDependantsReadyHook();
        // The provider is queried here, after its dependencies are ready, rather than in the
        // constructor.
        alarmAvailable = statusProvider == null ? true : statusProvider.isAlarmStatusAvailble();
    }

    public final boolean isModelValid() {
        return super.isModelValid() && alarmAvailable;
    }

    protected final boolean requiresModelCheck() {
        return super.requiresModelCheck() && alarmAvailable;
    }

    //Private member variable declarations
    private final Map alarmByEventOid = new HashMap();
    private AlarmAvailabilityComponent statusProvider;
    private boolean alarmAvailable;
}
