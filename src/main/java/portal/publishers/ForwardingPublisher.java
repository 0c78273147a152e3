package portal.publishers;

import unnamed.Notifiable;

/**
 * Shows another publisher: reads, writes, state and listeners all go to it. Subclasses change how
 * the value is read from and written to the source.
 */
public class ForwardingPublisher implements Publisher {

    /** The publisher shown. */
    protected final Operand source;

    public ForwardingPublisher(Operand source) {
        this.source = source;
    }

    /** The source's value, or null while the source is no publisher. */
    protected final Object sourceValue() {
        return source instanceof PublisherSource ? ((PublisherSource) source).getValue() : null;
    }

    public Object getValue() {
        return sourceValue();
    }

    public boolean setValue(Object value) {
        return source instanceof Publisher && ((Publisher) source).setValue(value);
    }

    public boolean isBound() {
        return source.isBound();
    }

    public boolean isReadOnly() {
        return source.isReadOnly();
    }

    public Diagnostics getState() {
        return source.getState();
    }

    public void addListener(Notifiable listener) {
        source.addListener(listener);
    }

    public void removeListener(Notifiable listener) {
        source.removeListener(listener);
    }

    public boolean hasListeners() {
        return source.hasListeners();
    }
}
