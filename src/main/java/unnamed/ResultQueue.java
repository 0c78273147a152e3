package unnamed;

import java.util.LinkedList;

/**
 * The transactions of a reply, handed out one at a time.
 */
public final class ResultQueue {

    private final LinkedList results = new LinkedList();

    /** The transaction of a reply event; an event without one gives an empty queue. */
    public ResultQueue(StateChangeEvent event) {
        if (event.getIndex() == 0 && event.getController() != null)
            results.add(event.getController());
    }

    /** The next transaction, or null when there is none. */
    public final Transaction poll() {
        return results.isEmpty() ? null : (Transaction) results.removeFirst();
    }
}
