package wmt.common.framework;

/**
 * A node of the definition tree of the device: a component definition with its parent, its
 * children and the physical locations it may sit at.
 */
public interface DefinitionNode extends FrameworkEntity, AlarmAvailabilityComponent {
    DefinitionNode getParent();

    FrameworkEntity[] getChildren();

    PhysicalLocation[] getPhysicalLocations();

    ModuleType getType();

    String getDescription(DescriptionFormat format);
}
