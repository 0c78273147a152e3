package portal.publishers;

import unnamed.Notifiable;

/**
 * A listener that does nothing when called. It is registered where a listener is needed only to
 * keep a source active (a source computes its value while it has listeners), and as the action of
 * a widget before a real one is set.
 */
public class Completion implements Notifiable {

    public void update() {
        // Nothing to do: being registered is what counts.
    }
}
