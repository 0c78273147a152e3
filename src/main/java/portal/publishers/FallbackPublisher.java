package portal.publishers;

import unnamed.Notifiable;

/**
 * Publishes the value of the first of its publishers that holds one, so later publishers (or a
 * fixed fallback value) stand in while earlier ones have none. Values set go to the first
 * publisher.
 */
public final class FallbackPublisher implements Publisher {

    private final Publisher[] sources;
    private final Object fallback;

    public FallbackPublisher(Publisher[] sources) {
        this.sources = sources;
        this.fallback = null;
    }

    public FallbackPublisher(Publisher source, Object fallback) {
        this.sources = new Publisher[] {source};
        this.fallback = fallback;
    }

    public Object getValue() {
        for (int i = 0; i < sources.length; i++) {
            if (sources[i].isBound()) {
                Object value = sources[i].getValue();
                if (value != null) {
                    return value;
                }
            }
        }
        return fallback;
    }

    public boolean setValue(Object value) {
        return sources[0].setValue(value);
    }

    public boolean isBound() {
        return getValue() != null;
    }

    public boolean isReadOnly() {
        return sources[0].isReadOnly();
    }

    public Diagnostics getState() {
        return isBound() ? Diagnostics.EMPTY : sources[0].getState();
    }

    public void addListener(Notifiable listener) {
        for (int i = 0; i < sources.length; i++) {
            sources[i].addListener(listener);
        }
    }

    public void removeListener(Notifiable listener) {
        for (int i = 0; i < sources.length; i++) {
            sources[i].removeListener(listener);
        }
    }

    public boolean hasListeners() {
        return sources[0].hasListeners();
    }
}
