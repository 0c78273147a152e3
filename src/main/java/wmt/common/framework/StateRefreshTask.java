/*
 * Runnable that, when run, asks its connection manager to disconnect everything.
 */
package wmt.common.framework;

final class StateRefreshTask implements Runnable
{
	private ConnectionManager owner;

	StateRefreshTask( final ConnectionManager owner )
	{
		this.owner = owner;
	}

	public final void run()
	{
		owner.disconnectAll();
	}
}
