/*
 * Session listener tied to one address: on any toggle, whatever the flag, it tells the manager
 * that this address connected.
 */
package wmt.common.framework;

import unnamed.IpAddress;
import unnamed.SessionListener;

final class StatusCallback implements SessionListener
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
