package wmt.common.sensormodels;

import wmt.common.components.RowComponent;
import wmt.common.components.LinkType;
import wmt.common.framework.ZonedDate;

/**
 * Links a source model to the target model holding the channel, and reports each channel's status.
 */
public interface ModelChannelHost {
	
	/**
	 * @return the model to which the channel points.
	 */
	public abstract ZonedDate getSourceModel();
	
	/**
	 * @return the model which contains the channel.
	 */
	public abstract ZonedDate getTargetModel();
	
	
	/**
	 * Channels of the link; each is a valid argument to getChannelStatus.
	 */
	public abstract LinkType[] getChannels();				
	
	
	/**
	 * Returns the status object for one of the channels from getChannels.
	 */
	public abstract RowComponent getChannelStatus(LinkType channel_);				
	
}
