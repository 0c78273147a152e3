/*
 * Keeps a list of EventHandler listeners and delivers ServiceResultEvents to them. fireEvent wraps
 * its four arguments into one event object and hands that same object to each registered handler
 * in turn.
 */
package wmt.common.framework;

import javax.swing.event.EventListenerList;

public final class EventNotifier
{
    private EventListenerList listeners;

    public EventNotifier()
    {
        listeners = new EventListenerList();
    }

    /**
     * Null listeners are rejected with NullPointerException.
     */
    public final void addListener(final EventHandler listener)
    {
        if (listener == null) {
            throw new NullPointerException();
        }

        // Removing before adding keeps a handler registered at most once, so adding it twice does
        // not make it receive each event twice.
        this.listeners.remove(EventHandler.class, listener);

        this.listeners.add(EventHandler.class, listener);
    }

    public final void removeListener(final EventHandler listener)
    {
        if (listener == null) {
            throw new NullPointerException();
        }

        this.listeners.remove(EventHandler.class, listener);
    }

    public final void fireEvent(final Object source, final String eventType,
            final ServiceResult result, final String[] details)
    {
        final ServiceResultEvent ev = new ServiceResultEvent(source, eventType, result, details);
        final Object[] array = this.listeners.getListenerList();

        // the listener list holds (class, listener) pairs
        for (int i = array.length - 2; i >= 0; i -= 2) {
            if (array[i] == EventHandler.class) {
                ((EventHandler) array[i + 1]).onEvent(ev);
            }
        }
    }
}
