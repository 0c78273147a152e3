/*
 * Callback contract for receiving a NamedEvent through handleEvent.
 */
package unnamed;

public interface ChangeHandler {
    public void handleEvent(NamedEvent event);
}
