package wmt.common.framework;

/**
 * Listens for status events.
 */
public interface ServiceListener extends java.util.EventListener
{
    /**
     * Invoked when a status event is delivered.
     * @param source The status event.
     */
    public void onStatusChanged(StatusEvent source);
}
