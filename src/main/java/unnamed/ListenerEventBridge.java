/*
 * Multicasts StateEvent objects to StateEventListener instances. The superclass gets the Class
 * objects of both types, and dispatch casts each listener and event back before calling onChanged.
 */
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

        // Classes are resolved lazily and cached.
        super(changeListenerClass(), stateEventClass());
    }

    /**
     * Null until first resolved; after that the cached Class is returned.
     */
    private static Class listenerClass;

    private static Class changeListenerClass() {

        Class theClazz = listenerClass;
        if (theClazz != null) {
            return theClazz;
        }
        // The component type of an empty StateEventListener array is the StateEventListener Class
        // itself.
        StateEventListener[] array = new StateEventListener[0];
        theClazz = array.getClass().getComponentType();
        listenerClass = theClazz;
        return theClazz;
    }

    private static Class eventClass;

    private static Class stateEventClass() {

        Class theClazz = eventClass;
        if (theClazz != null) {
            return theClazz;
        }
        // Same lazy resolution as the listener class, here for StateEvent.
        StateEvent[] array = new StateEvent[0];
        theClazz = array.getClass().getComponentType();
        eventClass = theClazz;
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
