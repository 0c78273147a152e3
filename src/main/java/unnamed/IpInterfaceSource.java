package unnamed;

/**
 * The terminal's IP interfaces (the ipInterfaceModel), as read by the address and route models.
 */
public interface IpInterfaceSource
    extends wmt.common.framework.ServiceAvailability, wmt.common.framework.NamedModel {
    /** The first interface item of the given type, or null. */
    SortableItem findItem(InterfaceType type);

    /** A sorted snapshot of the interface items. */
    SortableItem[] getItems();
}
