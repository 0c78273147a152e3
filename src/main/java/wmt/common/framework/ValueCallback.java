/*
 * Value sink that tells each connection-ready listener it receives whether the manager holds a
 * session for its address and that session is ready; with no session the answer is false.
 */
package wmt.common.framework;

import unnamed.IpAddress;
import unnamed.TerminalConnection;
import unnamed.ConnectionReadyListener;
import unnamed.ValueSink;

final class ValueCallback implements ValueSink
{
	private IpAddress item;

	private ConnectionManager owner;

	ValueCallback( final ConnectionManager owner, final IpAddress item )
	{
		this.owner = owner;
		this.item = item;
	}

	public final void accept( final Object o )
	{
		final TerminalConnection terminalConnection;
		( ( ConnectionReadyListener )o ).onToggle( ( terminalConnection = owner.getSession( item ) ) != null && terminalConnection.isReady() );
	}
}
