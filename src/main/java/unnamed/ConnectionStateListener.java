/*
 * Event listener that receives ConnectionStateEvent value changes.
 */
package unnamed;

import java.util.EventListener;

public interface ConnectionStateListener
extends EventListener {
    public void onValueChanged(ConnectionStateEvent event);
}
