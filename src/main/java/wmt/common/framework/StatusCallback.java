package wmt.common.framework;

import unnamed.IpAddress;
import unnamed.ToggleListener;

/**
 * Any toggle, true or false, tells the owner the item is connected.
 */
final class StatusCallback implements ToggleListener
{
	private IpAddress item;

	private ConnectionManager owner;

	StatusCallback( final ConnectionManager owner, final IpAddress item )
	{
		this.owner = owner;
		this.item = item;
	}

	public final void onToggle( final boolean b )
	{
		owner.notifyConnected( item );
	}
}
