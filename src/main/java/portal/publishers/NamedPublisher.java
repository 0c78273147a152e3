package portal.publishers;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.Notifiable;

/**
 * A named property whose publisher depends on a type: the type publisher's current value picks
 * the publisher set for it with {@link #setProperty}, or the default publisher for other types.
 * Reads and writes go to the picked publisher.
 */
public final class NamedPublisher implements Publisher {

    private final String name;
    private final Publisher type;
    private final Publisher fallback;
    private final Map properties = new LinkedHashMap();

    /**
     * @param name          The name of the property.
     * @param type          The publisher of the type.
     * @param fallback      The publisher for the types without one of their own.
     */
    public NamedPublisher(String name, Publisher type, Publisher fallback) {
        this.name = name;
        this.type = type;
        this.fallback = fallback;
    }

    /** Sets the publisher of the property for one type. */
    public synchronized void setProperty(Object typeValue, Publisher publisher) {
        properties.put(typeValue, publisher);
    }

    private synchronized Publisher current() {
        Publisher picked = type.isBound() ? (Publisher) properties.get(type.getValue()) : null;
        return picked != null ? picked : fallback;
    }

    public Object getValue() {
        return current().getValue();
    }

    public boolean setValue(Object value) {
        return current().setValue(value);
    }

    public boolean isBound() {
        return type.isBound() && current().isBound();
    }

    public boolean isReadOnly() {
        return current().isReadOnly();
    }

    public Diagnostics getState() {
        return type.isBound() ? current().getState() : type.getState();
    }

    public synchronized void addListener(Notifiable listener) {
        type.addListener(listener);
        fallback.addListener(listener);
        for (java.util.Iterator i = properties.values().iterator(); i.hasNext();) {
            ((Publisher) i.next()).addListener(listener);
        }
    }

    public synchronized void removeListener(Notifiable listener) {
        type.removeListener(listener);
        fallback.removeListener(listener);
        for (java.util.Iterator i = properties.values().iterator(); i.hasNext();) {
            ((Publisher) i.next()).removeListener(listener);
        }
    }

    public boolean hasListeners() {
        return type.hasListeners();
    }

    public String toString() {
        return name;
    }
}
