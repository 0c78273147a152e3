package unnamed;

/**
 * Names one model of a component: the model's id and the protection level it is asked for at.
 * Two descriptors with the same id and level are equal.
 */
public final class ModelDescriptor
{
    private final ComponentId componentId;
    private final ProtectionType protectionType;

    public ModelDescriptor(ComponentId componentId, ProtectionType protectionType)
    {
        Preconditions.requireNonNull(componentId, protectionType);
        this.componentId = componentId;
        this.protectionType = protectionType;
    }

    public ComponentId getComponentId()
    {
        return componentId;
    }

    /** @return The model's id, which names it. */
    public ComponentId getLabel()
    {
        return componentId;
    }

    public ProtectionType getProtectionType()
    {
        return protectionType;
    }

    public boolean equals(Object other)
    {
        if (!(other instanceof ModelDescriptor)) {
            return false;
        }
        ModelDescriptor descriptor = (ModelDescriptor) other;
        return componentId.equals(descriptor.componentId) && protectionType.equals(descriptor.protectionType);
    }

    public int hashCode()
    {
        return componentId.hashCode() * 31 + protectionType.hashCode();
    }

    public String toString()
    {
        return componentId + " " + protectionType;
    }
}
