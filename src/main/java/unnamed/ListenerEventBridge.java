package unnamed;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Multicaster for state change on a device.
 */
public final class ListenerEventBridge extends TypedEventMulticaster {

    /**
     * Constructor.
     */
    public ListenerEventBridge() {

        // Classes are resolved lazily and cached; the field names are swapped relative to what
        // they hold.
        super(changeListenerClass(), stateEventClass());
    }

    private static Class eventType3;

    private static Class changeListenerClass() {

        // eventType3 actually caches the listener class.
        Class theClazz = eventType3;
        if (theClazz != null) {
            return theClazz;
        }
        StateEventListener[] array = new StateEventListener[0];
        theClazz = array.getClass().getComponentType();
        eventType3 = theClazz;
        return theClazz;
    }

    private static Class listenerType3;

    private static Class stateEventClass() {

        // listenerType3 actually caches the event class.
        Class theClazz = listenerType3;
        if (theClazz != null) {
            return theClazz;
        }
        StateEvent[] array = new StateEvent[0];
        theClazz = array.getClass().getComponentType();
        listenerType3 = theClazz;
        return theClazz;
    }

    /*
     * (non-Javadoc)
     * 
     * @see unnamed.TypedEventMulticaster#dispatch(java.util.EventListener,
     * java.util.EventObject)
     */
    protected final void dispatch(EventListener listener, EventObject event) {

        ((StateEventListener) listener).onChanged((StateEvent) event);
    }
}
