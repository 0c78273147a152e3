package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners told when an animation is paused and resumed.
 */
final class ListenerList {
    /** Told when the animation pauses and resumes. */
    interface Listener {
        void paused();

        void resumed();
    }

    private final List listeners = new ArrayList();

    void add(Listener listener) {
        listeners.add(listener);
    }

    void remove(Listener listener) {
        listeners.remove(listener);
    }

    /** Tells every listener the animation paused. */
    void paused() {
        Listener[] copy = (Listener[]) listeners.toArray(new Listener[listeners.size()]);
        for (int i = 0; i < copy.length; i++) {
            copy[i].paused();
        }
    }

    /** Tells every listener the animation resumed. */
    void resumed() {
        Listener[] copy = (Listener[]) listeners.toArray(new Listener[listeners.size()]);
        for (int i = 0; i < copy.length; i++) {
            copy[i].resumed();
        }
    }
}
