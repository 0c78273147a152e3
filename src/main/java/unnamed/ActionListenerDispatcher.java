package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of action listeners and sends each event to all of them, in the order they were
 * added.
 */
public final class ActionListenerDispatcher {
    private final List listeners = new ArrayList();

    public final synchronized void addListener(ActionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Same as {@link #addListener(ActionListener)}. */
    public final void add(ActionListener listener) {
        addListener(listener);
    }

    public final synchronized void removeListener(ActionListener listener) {
        listeners.remove(listener);
    }

    /** Sends the event to every listener; a listener added meanwhile is told next time. */
    public final void fire(ActionEvent event) {
        ActionListener[] copy;
        synchronized (this) {
            copy = (ActionListener[]) listeners.toArray(new ActionListener[listeners.size()]);
        }
        for (int i = 0; i < copy.length; i++) {
            copy[i].actionPerformed(event);
        }
    }

    /** Same as {@link #fire(ActionEvent)}. */
    public final void dispatch(ActionEvent event) {
        fire(event);
    }

    /** Same as {@link #fire(ActionEvent)}. */
    public final void post(ActionEvent event) {
        fire(event);
    }
}
