/*
 * Event listener called with a StateEvent whenever a watched state changes.
 */
package unnamed;

import java.util.EventListener;

public interface StateEventListener extends EventListener {

    public void onChanged(StateEvent e);
}
