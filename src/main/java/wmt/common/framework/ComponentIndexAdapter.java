/*
 * Exposes a connection's position in its owning module's connectable-component list as an int,
 * computed afresh on each getValue call, together with the owner's location.
 */
package wmt.common.framework;

final class ComponentIndexAdapter implements Sized {

    private final ConnectionType component;

    private LogicalConnectableComponent owner;

    public ComponentIndexAdapter(LogicalConnectableComponent module,
            ConnectionType component) {
        this.owner = module;
        this.component = component;
    }

    public final int getValue() {
        return this.owner._connectableComponentImpl.indexOf(this.component);
    }

    /** The location of the owning component. */
    public final NamedItem getLocation() {
        return this.owner.getLocation();
    }

}
