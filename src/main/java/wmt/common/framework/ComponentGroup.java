package wmt.common.framework;

/**
 * This interface represents a collection of ProtectableComponents.
 */
public interface ComponentGroup extends ServiceAvailability {

    /**
     * Get an array containing all the physical components of the logical components contained in
     * this ComponentGroup.
     * 
     * @return Array of components
     */
    public PhysicalComponent[] getConnectables();

    /**
     * Get the logical protectable components for this group.
     * 
     * @return The logical protectable components
     */
    public ProtectableComponent[] getComponents();

    /**
     * Get the number of logical components in this group.
     * 
     * @return The number of components in this group
     */
    public int getComponentCount();
}
