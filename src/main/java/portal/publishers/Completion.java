package portal.publishers;

import unnamed.Callback2;

/**
 * A listener that does nothing when called. It is registered where a listener is needed only to
 * keep a source active (a source computes its value while it has listeners), and as the action of
 * a widget before a real one is set.
 */
public class Completion implements Callback2 {

    public void update() {
        // Nothing to do: being registered is what counts.
    }
}
