package unnamed;

import java.util.EventListener;

/**
 * Listener notified of state events.
 */
public interface ChangeListener2 extends EventListener {

    public void onChanged(StateEvent e);
}
