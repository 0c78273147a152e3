package unnamed;

import java.util.EventListener;
import java.util.EventObject;

import wmt.common.framework.ProgressEvent;

/**
 * Dispatches progress events to status change listeners.
 */
public final class ProgressEventDispatcher extends TypedEventMulticaster {
	
	private static Class listenerClass;
	
	private static Class eventClass;

	/**
	 * The listener and event types are resolved once through array component types and cached in
	 * the static fields.
	 */
	public ProgressEventDispatcher() {
		super((listenerClass == null)?(listenerClass = new StatusChangeListener[0].getClass().getComponentType()):listenerClass, 
				(eventClass == null)?(eventClass = new ProgressEvent[0].getClass().getComponentType()):eventClass);
	}
	
	/**
	 * The casts hold because the constructor registered exactly these listener and event types.
	 */
	protected final void dispatch(EventListener listener, EventObject event) {
		((StatusChangeListener)listener).onChanged((ProgressEvent)event);
	}

}
