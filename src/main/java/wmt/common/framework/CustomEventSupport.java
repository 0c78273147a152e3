/*
 * Routes NamedEvent objects to NamedEventListener instances through the TypedEventMulticaster
 * base, which gets the two Class objects in the constructor and calls dispatch for each listener.
 */
package wmt.common.framework;

import java.util.EventListener;
import java.util.EventObject;

import unnamed.NamedEvent;

import unnamed.TypedEventMulticaster;

/**
 * Dispatches NamedEvent instances to NamedEventListener listeners.
 */
final class CustomEventSupport extends TypedEventMulticaster {

    public CustomEventSupport() {
        super(listenerClass(), eventClass());
    }

    /**
     * Caches the Class on first use; the empty array's component type is NamedEventListener.class.
     */
    private static Class listenerClass() {
        Class result;
        result = listenerClass;
        if (result == null) {
            result = new NamedEventListener[0].getClass().getComponentType();
            listenerClass = result;
        }
        return result;
    }

    private static Class eventClass() {
        Class result;
        result = CustomEventSupport.eventClass;
        if (result == null) {
            result = new NamedEvent[0].getClass().getComponentType();
            eventClass = result;
        }
        return result;
    }

    /**
     * Casts both arguments, so a listener or event of another type raises ClassCastException.
     */
    protected final void dispatch(EventListener listener, EventObject event) {
        ((NamedEventListener) listener).handle((NamedEvent) event);
    }
    private static Class eventClass;
    private static Class listenerClass;

}
