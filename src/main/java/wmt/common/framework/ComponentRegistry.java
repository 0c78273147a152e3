package wmt.common.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of observers (e.g. the loopback controls of one tributary) of which only one stays
 * open: when one of them stops being ready, the others that are not ready are closed.
 */
public final class ComponentRegistry {
    final List items = new ArrayList();
    private final SiblingCloser closer = new SiblingCloser(this);

    /** Adds an observer to the group; its changes then close the not-ready siblings. */
    public final void add(ProtectionObserver observer) {
        items.add(observer);
        observer.setHandler(closer);
    }
}
