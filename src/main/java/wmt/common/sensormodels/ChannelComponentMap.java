/*
 * Holds a source and target ZonedDate plus a HashMap from LinkType channels to components;
 * setComponent fills the map and getChannelStatus reads entries back cast to RowComponent.
 */
package wmt.common.sensormodels;

import java.util.HashMap;
import java.util.Map;

import wmt.common.components.RowComponent;
import wmt.common.components.ItemRegistry;
import wmt.common.components.LinkType;
import wmt.common.framework.ZonedDate;

public final class ChannelComponentMap implements ModelChannelHost
{
	private final ZonedDate input;
	private final ZonedDate output;
	private Map components;
	
	public ChannelComponentMap(
			ZonedDate sources,
			ZonedDate targets,
			boolean isWritable)
	{
		this.components = new HashMap();
		
		this.input = sources;
		this.output = targets;
	}

	public final ZonedDate getSourceModel()
	{
		return input;
	}

	public final ZonedDate getTargetModel() 
	{
		return output;
	}

	public final LinkType[] getChannels()
	{
		// The array order follows HashMap iteration, so callers get no fixed channel order.
		return (LinkType[])components.keySet()
			.toArray(new LinkType[components.size()]);
	}

	/**
	 * This returns null for an unknown channel, and it fails with a cast error if the stored
	 * component is not an RowComponent.
	 */
	public final RowComponent getChannelStatus(LinkType channel)
	{
		return (RowComponent)components.get(channel);
	}
	
	public final void setComponent(LinkType channel, ItemRegistry component)
	{
		// A second call for the same channel replaces the earlier component.
		components.put(channel, component);
	}
}
