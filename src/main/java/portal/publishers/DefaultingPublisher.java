package portal.publishers;

import unnamed.Notifiable;

/**
 * Publishes the value of a source, or a default value while the source has none.
 */
public class DefaultingPublisher implements Publisher {
    private final Publisher source;
    private final Object fallback;

    public DefaultingPublisher(Publisher source, Object fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    public Object getValue() {
        Object value = source.isBound() ? source.getValue() : null;
        return value != null ? value : fallback;
    }

    public boolean setValue(Object value) {
        return source.setValue(value);
    }

    public boolean isBound() {
        return getValue() != null;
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
