package unnamed;

import java.util.EventListener;
import java.util.EventObject;

import javax.swing.event.EventListenerList;

import portal.diagnostics.ncm.ethernet.MacAddressTablePanel;

/**
 * This class allows clients to register listeners for a specific type of
 * event.
 * 
 */
public abstract class TypedEventMulticaster
{
  /**
   * List of all registered listeners.
   */
  private EventListenerList listeners = new EventListenerList();
  /**
   * Type of listener published from this dispatcher.
   */
  private final Class listenerType;
  /**
   * Type of event being managed.
   */
  private final Class eventType;
  
  /**
   * Creates a new dispatcher.
   * @param listenerType The type of listener fired from this dispatcher.
   * @param eventType The type of event fired from this dispatcher.
   */
  public TypedEventMulticaster(Class listenerType, Class eventType)
  {
    super();
    
    MacAddressTablePanel.checkNotNull(listenerType);
    MacAddressTablePanel.checkNotNull(eventType);
    this.listenerType = listenerType;
    this.eventType = eventType;
  }
  
  /**
   * Adds a listener to the list of event listeners that will be notified when
   * an event is fired. If the listener has already been
   * registered, it will not be added again.
   */
  public final void addListener(EventListener newListener)
  {
    Preconditions.requireNonNull(newListener);
    // Checked only when assertions are enabled.
    assert listenerType.isInstance(newListener);

    // Removing before adding keeps a listener from being registered twice and moves it to the end.
    listeners.remove(listenerType, newListener);
    listeners.add(listenerType, newListener);
  }
  
  /**
   * Removes an event listener from the collection. If the listener is not
   * currently a member of the collection, the request is ignored.
   */
  public final void removeListener(EventListener listener)
  {
    Preconditions.requireNonNull(listener);
    assert listenerType.isInstance(listener);

    listeners.remove(listenerType, listener);
  }

  /**
   * Fires a specific event to all clients listening from this type.
   */
  public final void fire(EventObject event)
  {
    assert eventType.isInstance(event);

    // EventListenerList stores class and listener pairs, so entries sit at even indexes with the
    // listener right after.
    Object array[] = listeners.getListenerList();
    // Walks from the end, so the most recently added listener is notified first.
    int index = array.length - 2;
    while ( index >= 0 ) {
      // Compared by identity, so listeners registered under a subtype are skipped.
      if ( array[index] == listenerType ) {
        EventListener dispatchCount = (EventListener)array[index + 1];
        dispatch(dispatchCount, event);
      }

      index -= 2;
    }
  }

  /**
   * Dispatches an event to a specific listener.
   * @param l Listener to be notified of the specified event. 
   * @param e Event which will be fired.
   */
  protected abstract void dispatch(EventListener l, EventObject e);
}
