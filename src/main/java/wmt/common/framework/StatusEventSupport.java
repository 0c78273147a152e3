/*
 * Routes ValueChangeEvent objects to StatusListener instances through TypedEventMulticaster,
 * passing both Class objects to the base in the constructor; the base calls dispatch for each
 * listener.
 */
package wmt.common.framework;

import java.util.EventListener;
import java.util.EventObject;

import unnamed.TypedEventMulticaster;

public final class StatusEventSupport extends TypedEventMulticaster {

    public StatusEventSupport() {
        super(listenerClass(), eventClass());
    }

    /**
     * Caches the StatusListener Class on first call, read from an empty array's component type.
     */
    private static Class listenerClass() {
        Class result;
        result = listenerClass;
        if (result == null) {
            result = new StatusListener[0].getClass().getComponentType();
            listenerClass = result;
        }
        return result;
    }

    private static Class eventClass() {
        Class result;
        result = StatusEventSupport.eventClass;
        if (result == null) {
            result = new ValueChangeEvent[0].getClass().getComponentType();
            eventClass = result;
        }
        return result;
    }

    /**
     * Both casts fail with ClassCastException for another listener or event type.
     */
    protected final void dispatch(EventListener listener, EventObject event) {
        ((StatusListener) listener).onStatusChanged((ValueChangeEvent) event);
    }
    private static Class eventClass;
    private static Class listenerClass;

}
