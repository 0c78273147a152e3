package wmt.common.framework;

import unnamed.AttributeKeys;
import unnamed.Preconditions;

/**
 * An entity which represents a connectable in a component.
 */
public final class CircuitConnectableWrapper implements Sized {

    private ProtectableComponent component;
    private ConnectionType connectionKey;
    private final Sized delegate;

    /**
     * Constructor
     * 
     * @param connectionKey
     *            The key for this connectable
     * @param component
     *            The component to which this connectable is bound
     * @param delegate
     *            The capacity provider
     */
    public CircuitConnectableWrapper(ConnectionType connectionKey,
            ProtectableComponent component, Sized delegate) {
        Preconditions.requireNonNull(connectionKey, component, delegate);
        this.component = component;
        this.connectionKey = connectionKey;
        this.delegate = delegate;
    }

    /**
     * Factory
     * 
     * @param connectionKey
     *            The connection key
     * @param component
     *            The component to which this connectable is bound
     * @return The connectable
     */
    public static CircuitConnectableWrapper create(ConnectionType connectionKey,
            ProtectableComponent component) {
        return new CircuitConnectableWrapper(connectionKey, component, new EmptyCounter());
    }

    /**
     * Creates an unbound connectable with an empty capacity provider.
     */
    protected CircuitConnectableWrapper() {
        delegate = new EmptyCounter();
    }

    public final int getValue() {
        return delegate.getValue();
    }

    /**
     * Get the location of this connectable's component
     * 
     * @return The context and location
     */
    public final NamedItem getLocation() {
        return (component.getLocation());
    }

    /**
     * Is this connectable bound to a component?
     * 
     * @return true if this connectable is bound to a component; otherwise false
     */
    private boolean isBound() {
        try {
            if (component != null)
                return true;
            return false;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public final String toString() {
        if (isBound()) {
            String connStr;
            {
                connStr =
                        !isBound() ? AttributeKeys.UNBOUND_CONNECTABLE.format(false, new String[0])
                                : connectionKey.isEast() ? component.getID()
                                        + AttributeKeys.EAST_SUFFIX.format(false, new String[0])
                                : connectionKey.isWest() ? component.getID()
                                        + AttributeKeys.WEST_SUFFIX.format(false, new String[0])
                                        : component.getID();
            }
            return new StringBuffer().append("Connectable").append('[').append(connStr)
                    .append(';').append(connectionKey).append("; ? ").append('x').append(']')
                    .toString();
        }
        return AttributeKeys.UNBOUND_CONNECTABLE.format(false, new String[0]);
    }

    public final boolean equals(Object o) {
        final CircuitConnectableWrapper e = this;
        if (e == o)
            return true;
        if (!(o instanceof CircuitConnectableWrapper))
            return false;
        final CircuitConnectableWrapper that = (CircuitConnectableWrapper) o;
        if (!e.getLocationKey().equals(that.getLocationKey()))
            return false;
        if (!e.connectionKey.equals(that.connectionKey))
            return false;
        return true;
    }

    private String getLocationKey() {
        final CircuitConnectableWrapper e = this;

        return e.component.getLocation().getName();
    }

    public final int hashCode() {
        final CircuitConnectableWrapper e = this;

        int hash = 0;
        hash = 29 * hash + e.connectionKey.hashCode();
        hash = 29 * hash + e.getLocationKey().hashCode();
        return hash;
    }
}
