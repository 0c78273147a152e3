package wmt.common.sensormodels;

import wmt.common.framework.ServiceAvailability;
import wmt.common.framework.TransferStats;

/**
 * A utility interface to manage access to a collection of slots.
 */
public interface SlotAccess
 extends ServiceAvailability {


	/**
	 * Get a traffic monitor instance for a specific slot.
	 */
	public abstract TransferStats getSlot(int idx_);


	/**
	 * @return boolean
	 */
	public abstract boolean isSlotEnabled(int slot_);
	
}
