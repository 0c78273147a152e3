package unnamed;

/**
 * Controls a data retrieval service.
 */
public interface Controller
{
/**
 * @return true if the service is currently running
 */
  boolean isRunning();

/**
 * instruct the service to commence
 */
  void start();

/**
 * instruct the service to terminate
 */
  void stop();

/**
 * @return true if the service is in the paused state
 */
  boolean isPaused();

/**
 * sets the listener object to which event updates will be forwarded. 
 * @param listener a receiver for events.
 */
  void setListener(final RequestDispatcher listener);

  /**
   * Sets the handler to which event updates will be forwarded.
   * @param handler a handler for events.
   */
  void setHandler(PortalEventForwarder handler);

  /**
   * Requests the provided objects, handling input events with the specified listener.
   *
   * @param keys - objects to get
   * @param ignoreDebounce - get the objects on a non-debounced envelope
   * @param listener - the listener to use for handling incoming messages
   */
  void requestData(final syviza.definition.ObjectDef[] keys, final boolean ignoreDebounce,
               final RequestDispatcher listener);
}
