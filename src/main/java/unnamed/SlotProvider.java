package unnamed;

import wmt.common.framework.ServiceAvailability;

/**
 * <p>
 * Provides the slot definitions of the physical installation of equipments.
 */
public interface SlotProvider extends ServiceAvailability {
    /**
     * <p>
     * Returns all the available slot definitions.
     * 
     * @return the available slot definitions.
     * 
     */
    CircuitSlotKey[] count();

    /**
     * <p>
     * Return the slot definition for a slot found given the rack, slot and category.
     * 
     * @param r the raw code of the rack hosting the block
     * @param s the raw code of the slot hosting the block
     * @param k the category of the slot definition.
     * @return the associated slot definition.
     */
    CircuitSlotKey getSlot(int r, int s, Category k);
}
