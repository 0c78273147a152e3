package portal.publishers;

import unnamed.Callback2;

/**
 * A dependency on a source that is heard by a listener of its own: whoever attaches to the
 * binding attaches that listener to the source. A binding equals its source (and any binding of
 * the same source), so a list of bindings compares equal to the list of their sources.
 */
final class ListenerBinding implements Dependency {

    private final Dependency source;
    private final Callback2 listener;

    ListenerBinding(Dependency source, Callback2 listener) {
        this.source = source;
        this.listener = listener;
    }

    /** @return One binding of each operand to the listener, in order. */
    static Dependency[] bindAll(Operand[] operands, Callback2 listener) {
        Dependency[] bindings = new Dependency[operands.length];
        for (int i = 0; i < operands.length; i++) {
            bindings[i] = new ListenerBinding(operands[i], listener);
        }
        return bindings;
    }

    /** Attaches the binding's own listener to the source; the one given is not used. */
    public void addListener(Callback2 ignored) {
        source.addListener(listener);
    }

    /** Detaches the binding's own listener from the source. */
    public void removeListener(Callback2 ignored) {
        source.removeListener(listener);
    }

    public boolean equals(Object other) {
        return other == source || other instanceof ListenerBinding && ((ListenerBinding) other).source == source;
    }

    public int hashCode() {
        return System.identityHashCode(source);
    }
}
