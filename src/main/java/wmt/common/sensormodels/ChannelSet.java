package wmt.common.sensormodels;

import unnamed.LoadMode;

import wmt.common.framework.LedPanelStatus;
import wmt.common.framework.PhysicalComponent;
import wmt.common.framework.ServiceAvailability;

/**
 * An interface which allows enquiry of the active channels.
 */
public interface ChannelSet
 extends ServiceAvailability {

	/**
	 * Get the channels.
	 */
	public abstract PhysicalComponent[] getTimeZone2();


	/**
	 * @param r_ the instrument.
	 * @return int the channel index
	 */
	public abstract int indexOfChannel(PhysicalComponent r_);


	/**
	 * Get the state of a specific channel.
	 */
	public abstract LedPanelStatus getChannelState(PhysicalComponent channel_);

	/** Same as {@link #getChannelState}. */
	default LedPanelStatus getChannelStatus(PhysicalComponent channel_) {
		return getChannelState(channel_);
	}


	/**
	 * Returns the enabled flag of this channel set.
	 */
	public abstract boolean isEnabled2();


    /**
     * @return boolean
     */
    public abstract boolean containsAll(PhysicalComponent [] channels_);

    
    /**
     * Returns the subset of the given channels that matches the load mode.
     */
    public abstract PhysicalComponent [] filterChannels(PhysicalComponent [] channels_, LoadMode mode_);
}
