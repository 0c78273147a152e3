/*
 * Presents a ComponentSelector's channelData as a ValueHolder value, read afresh on each call, and
 * always reports itself editable.
 */
package wmt.common.components;

import unnamed.ChannelDataAccessor;

final class ComboSourceAdapter implements ValueHolder
{
	private ComponentSelector owner;

	ComboSourceAdapter(ComponentSelector owner)
	{
		this.owner = owner;
	}

	public final ChannelDataAccessor getValue()
	{
		return owner.channelData;
	}

	public final boolean isEditable()
	{
		return true;
	}
}
