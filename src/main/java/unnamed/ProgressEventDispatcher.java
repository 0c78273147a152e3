package unnamed;

import java.util.EventListener;
import java.util.EventObject;

import wmt.common.framework.ProgressEvent;

/**
 * Dispatches progress events to status change listeners.
 */
public final class ProgressEventDispatcher extends TypedEventMulticaster {
	
	private static Class componentClass1;
	
	private static Class componentClass2;

	/**
	 * The listener and event types are resolved once through array component types and cached in
	 * the static fields.
	 */
	public ProgressEventDispatcher() {
		super((componentClass1 == null)?(componentClass1 = new StatusChangeListener[0].getClass().getComponentType()):componentClass1, 
				(componentClass2 == null)?(componentClass2 = new ProgressEvent[0].getClass().getComponentType()):componentClass2);
	}
	
	/**
	 * The casts hold because the constructor registered exactly these listener and event types.
	 */
	protected final void dispatch(EventListener listener, EventObject event) {
		((StatusChangeListener)listener).onChanged((ProgressEvent)event);
	}

}
