package wmt.common.sensormodels;

import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.ServiceAvailability;

/**
 * Channel selector details.
 */
public abstract interface ChannelBindings
 extends ServiceAvailability {

 	/**
 	 * @return all the channels which can have state.
 	 */
 	public abstract PhysicalComponent [] getChannels();


 	/**
 	 * Get the selected model for an instrument
 	 */
 	public abstract ModelRange getChannelBinding(PhysicalComponent instrument_);


 	/**
 	 * Get the selected model for a channel
 	 */
 	public abstract ModelRange getChannelSetting(PhysicalComponent channel_);


 	/**
 	 * Get the settings for the selector.
 	 */
 	public abstract SensorModelRegistry getSettings();



}
