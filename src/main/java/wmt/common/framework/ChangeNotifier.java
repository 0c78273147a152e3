/*
 * Keeps a set of ModelEventListener objects and sends each of them an IndexedEvent carrying the
 * fixed source, the current name, an event index and optional names. fireEmptyEvent sends index 1
 * without names, and fireEventWithArgs sends index 2 with the given names. setName affects only
 * events created after it is called.
 */
package wmt.common.framework;

import javax.swing.event.EventListenerList;

public final class ChangeNotifier {
    private EventListenerList listeners;
    private final Object source;
    private String name;

    /**
     * The name starts as null and is set only through setName.
     */
    public ChangeNotifier(Object b, String str) {
        this.listeners = new EventListenerList();
        this.source = b;
        this.name = null;
    }

    public final void setName(String str) {
        this.name = str;
    }

    /**
     * Removing before adding keeps each listener registered at most once, so adding it twice does
     * not deliver each event twice.
     */
    public final void addListener(ModelEventListener z) {
        assert z != null;
        this.listeners.remove(ModelEventListener.class, z);
        this.listeners.add(ModelEventListener.class, z);
    }

    public final void removeListener(ModelEventListener z) {
        assert z != null;
        this.listeners.remove(ModelEventListener.class, z);
    }

    private void fireEvent(IndexedEvent event) {
        Object pairs[] = this.listeners.getListenerList();

        // getListenerList returns class and listener pairs flattened into one array, so the step
        // is 2. Walking from the end notifies the most recently added listener first.
        for (int i = pairs.length - 2; i >= 0; i -= 2) {
            if (pairs[i] == ModelEventListener.class) {
                ((ModelEventListener) pairs[i + 1]).onEvent(event);
            }
        }

    }

    /**
     * Swaps in a fresh list instead of removing entries one by one.
     */
    public final void clearListeners() {
        this.listeners = new EventListenerList();
    }

    /**
     * Index 1 with null names; ServiceEventListener maps this index to removeItem.
     */
    public final void fireEmptyEvent() {
        this.fireEvent(this.createEvent(1, (String[]) null));
    }

    /**
     * Index 2 with the given names; ServiceEventListener maps this index to removeItemAndFire.
     */
    public final void fireEventWithArgs(String names[]) {
        this.fireEvent(this.createEvent(2, names));
    }

    private IndexedEvent createEvent(int index, String names[]) {
        return new IndexedEvent(this.source, this.name, index, names);
    }
}
