/*
 * Exposes the owner's port count for one connection type as a Sized value. The count is read from
 * the owner on each getValue call, and the owner's location is passed through.
 */
package wmt.common.framework;

final class PortCountAdapter implements Sized {
    private ConnectionType port;
    private AbstractProtectedComponent owner;

    PortCountAdapter(AbstractProtectedComponent component, ConnectionType connectionType) {
        this.owner = component;
        this.port = connectionType;
    }

    public final int getValue() {
        return this.owner.getConnectionPortCount(this.port);
    }

    /** The location of the owning component. */
    public final NamedItem getLocation() {
        return this.owner.getLocation();
    }
}
