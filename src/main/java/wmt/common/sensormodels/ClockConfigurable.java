package wmt.common.sensormodels;

import wmt.common.framework.ServiceAvailability;

/**
 * Reads and writes the clock model and clock rate; the rate is exposed as the "level".
 */
public interface ClockConfigurable extends ServiceAvailability {
	
	/**
	 * @return the configured clock model.
	 */
	public abstract ClockSource getModel();

	
	/**
	 * @return the configured clock rate.
	 */
	public abstract int getLevel();

	
	/**
	 * @param model_ the clock model.
	 */
	public abstract void setModel(ClockSource model_);
	
	
	/**
	 * @param level_ the clock rate.
	 */
	public abstract void setLevel(int level_);
	
	
	/**
	 * Clear the clock settings
	 */
	public abstract boolean clear2();				
	
	
}
