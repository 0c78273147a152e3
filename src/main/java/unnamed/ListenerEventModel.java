/*
 * Multicasts ValueChangedEvent objects to StateListener instances. The superclass gets both Class
 * objects, and dispatch calls onStateChanged without passing the event on.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Multicaster for the state change events.
 */
public final class ListenerEventModel extends TypedEventMulticaster {

    /**
     * Constructor.
     */
    public ListenerEventModel() {

        // Both Class objects are resolved lazily and then cached in static fields.
        super(stateListenerClass(), valueChangedEventClass());
    }

    private static Class listenerClass;

    private static Class stateListenerClass() {

        Class theClazz = listenerClass;
        if (theClazz != null) {
            return theClazz;
        }
        // The component type of an empty array is the StateListener Class itself.
        StateListener[] array = new StateListener[0];
        theClazz = array.getClass().getComponentType();
        listenerClass = theClazz;
        return theClazz;
    }

    private static Class eventClass;

    private static Class valueChangedEventClass() {

        Class theClazz = eventClass;
        if (theClazz != null) {
            return theClazz;
        }
        // Same lazy resolution, here for ValueChangedEvent.
        ValueChangedEvent[] array = new ValueChangedEvent[0];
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

        ((StateListener) listener).onStateChanged();
    }
}
