package unnamed;

/**
 * Names a sensor model of one side of a protected pair: the component id and the role (primary
 * or secondary) of the side.
 */
public final class SensorDescriptor {

    private final ComponentId componentId;
    private final ComponentRole role;

    public SensorDescriptor(ComponentId componentId, ComponentRole role) {
        this.componentId = componentId;
        this.role = role;
    }

    public final ComponentId getComponentId() {
        return componentId;
    }

    public final ComponentRole getRole() {
        return role;
    }

    public final boolean equals(Object other) {
        return other instanceof SensorDescriptor && ((SensorDescriptor) other).componentId == componentId
            && ((SensorDescriptor) other).role == role;
    }

    public final int hashCode() {
        return componentId.hashCode() * 31 + role.hashCode();
    }

    public final String toString() {
        return componentId + "/" + role;
    }
}
