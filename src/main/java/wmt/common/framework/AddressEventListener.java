/*
 * Reacts to state changes on a terminal connection. A disconnected, failed or disrupted connection
 * has its session closed through the owning manager. When the event comes from the manager's own
 * connection address, the manager's listeners are also run on the Swing event thread, either
 * directly or by queueing a task when called from another thread.
 */
package wmt.common.framework;

import java.net.InetAddress;

import javax.swing.SwingUtilities;

import unnamed.ActionInvoker;
import unnamed.ConnectionStatus;
import unnamed.ConnectionStateEvent;
import unnamed.TerminalConnection;
import unnamed.ConnectionStateListener;

final class AddressEventListener implements ConnectionStateListener
{
	final ConnectionManager owner;

	AddressEventListener( final ConnectionManager owner )
	{
		this.owner = owner;
	}

	public final void onValueChanged( final ConnectionStateEvent stateChangeEvent2 )
	{
		final InetAddress address;
		final TerminalConnection terminalConnection;
		address = ( terminalConnection = ( TerminalConnection )stateChangeEvent2.getSource() ).getAddress();
		final ConnectionStatus state;
		if ( ( state = stateChangeEvent2.getState() ) == ConnectionStatus.DISCONNECTED || state == ConnectionStatus.FAILED || state == ConnectionStatus.DISRUPTED )
		{
			owner.closeSession( terminalConnection );
		}
		// This check runs for every state, not only the closing ones, so listeners also hear about
		// connects on the manager's address.
		if ( address.equals( owner.connection.toInetAddress() ) )
		{
			if ( SwingUtilities.isEventDispatchThread() )
			{
				owner.fcListeners.forEachValue( new ActionInvoker() );
			}
			else
			{
				SwingUtilities.invokeLater( new ActionTask( this ) );
			}
		}
	}
}
