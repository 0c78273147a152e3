package unnamed;

import wmt.common.framework.EventOID;
import wmt.common.framework.ServiceAvailability;

/**
 * Implemented by classes that decide which events are accepted.
 */
public interface EventFilter extends ServiceAvailability {

    /**
     * Asks whether the given event should be accepted.
     *
     * @param identifier the event of interest.
     * @return whether the event is accepted.
     */
    boolean accepts(EventOID identifier);
}
