/*
 * Carries a ConnectionStatus from an event source to its listeners; the state is fixed at
 * construction.
 */
package unnamed;

import java.util.EventObject;

public final class ConnectionStatusEvent extends EventObject {
	private ConnectionStatus state;
	
	
		public ConnectionStatusEvent(Object source, ConnectionStatus state)
	{
		super(source);
		this.state = state;
	}

	
	public final ConnectionStatus getState()
	{
		return this.state;
	}
}
