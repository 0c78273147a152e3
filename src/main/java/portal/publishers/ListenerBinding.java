package portal.publishers;

import unnamed.Notifiable;

/**
 * A dependency on a source that is heard by a listener of its own: whoever attaches to the
 * binding attaches that listener to the source. A binding equals its source (and any binding of
 * the same source), so a list of bindings compares equal to the list of their sources.
 */
final class ListenerBinding implements Dependency {

    private final Dependency source;
    private final Notifiable listener;

    ListenerBinding(Dependency source, Notifiable listener) {
        this.source = source;
        this.listener = listener;
    }

    /** @return One binding of each operand to the listener, in order. */
    static Dependency[] bindAll(Operand[] operands, Notifiable listener) {
        Dependency[] bindings = new Dependency[operands.length];
        for (int i = 0; i < operands.length; i++) {
            bindings[i] = new ListenerBinding(operands[i], listener);
        }
        return bindings;
    }

    /** Attaches the binding's own listener to the source; the one given is not used. */
    public void addListener(Notifiable ignored) {
        source.addListener(listener);
    }

    /** Detaches the binding's own listener from the source. */
    public void removeListener(Notifiable ignored) {
        source.removeListener(listener);
    }

    public boolean equals(Object other) {
        return other == source || other instanceof ListenerBinding && ((ListenerBinding) other).source == source;
    }

    public int hashCode() {
        return System.identityHashCode(source);
    }
}
