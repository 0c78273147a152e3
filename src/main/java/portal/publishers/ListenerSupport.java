package portal.publishers;

import java.util.ArrayList;
import java.util.List;

import unnamed.Notifiable;

/**
 * Keeps the listeners of a value that follows a source: while it has listeners, it listens to the
 * source with a callback of the owner, which calls {@link #refresh} to tell the listeners.
 */
public final class ListenerSupport {

    private final Operand source;
    private final Notifiable onChange;
    private final List listeners = new ArrayList();

    /**
     * @param source        The source followed.
     * @param onChange      Called when the source changes.
     */
    public ListenerSupport(Operand source, Notifiable onChange) {
        this.source = source;
        this.onChange = onChange;
    }

    public void addListener(Notifiable listener) {
        boolean first;
        synchronized (this) {
            first = listeners.isEmpty();
            listeners.add(listener);
        }
        if (first) {
            source.addListener(onChange);
        }
    }

    public void removeListener(Notifiable listener) {
        boolean last;
        synchronized (this) {
            last = listeners.remove(listener) && listeners.isEmpty();
        }
        if (last) {
            source.removeListener(onChange);
        }
    }

    /** Tells every listener. */
    public void refresh() {
        Notifiable[] copy;
        synchronized (this) {
            copy = (Notifiable[]) listeners.toArray(new Notifiable[listeners.size()]);
        }
        for (int i = 0; i < copy.length; i++) {
            copy[i].run();
        }
    }

    /** @return Whether there are listeners. */
    public synchronized boolean isDirty() {
        return !listeners.isEmpty();
    }

    /** @return The diagnostics of the source. */
    public Diagnostics getDiagnostics() {
        return source.getState();
    }
}
