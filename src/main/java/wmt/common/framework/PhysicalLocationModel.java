/*
 * Declares a model that maps physical locations to physical components, primary and other. It also
 * reports availability per location and supplies an item collection bound to a listener.
 */
package wmt.common.framework;

public interface PhysicalLocationModel extends ServiceAvailability {
    PhysicalComponent[] count();

    PhysicalLocation[] getLocations();

    PhysicalComponent getComponentFor(PhysicalLocation physicallocation);

    PhysicalComponent getOtherComponentFor(PhysicalLocation physicallocation);

    boolean isLocationAvailable(PhysicalLocation physicallocation);

    ItemCollection getItemCollection(ItemCollectionListener listener);
}
