package unnamed;

import java.util.List;

import wmt.common.framework.EventOID;
import wmt.common.framework.LinkStatusImage;

/**
 * Maps the link states shown by the client to the event (alarm) ids of the terminal.
 */
public interface EventSource {

    /** @return The link states that can be chosen as events. */
    LinkStatusImage[] getEventTypes();

    /** @return Pairs of a link state and the list of states shown under it in a tree. */
    List getEventList();

    /** @return The event id of the state on the indexed line, or null if it has none. */
    EventOID getEvent(LinkStatusImage eventType, int index);
}
