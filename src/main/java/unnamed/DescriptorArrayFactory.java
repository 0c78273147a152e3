package unnamed;

public interface DescriptorArrayFactory
   extends wmt.common.framework.ServiceAvailability
{
  /**
   * Builds an item group from the given protectable cells.
   */
  ItemGroup2 create(wmt.common.framework.ProtectableComponent[] cells);
}
