package wmt.common.framework;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of observers of which only one stays open when the others stop being ready.
 */
final class ComponentRegistry {
    final List items = new ArrayList();
    private final SiblingCloser closer = new SiblingCloser(this);

    /** Adds an observer to the group; its changes then close the not-ready siblings. */
    final void add(ProtectionObserver observer) {
        items.add(observer);
        observer.setHandler(closer);
    }
}
