/*
 * Turns each action event's command string into an IpAddress and asks the Launcher to relaunch
 * with that address.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import wmt.common.app.Launcher;

final class ActionCommandListener implements ActionListener 
{
	public final void actionPerformed( ActionEvent currentEvent ) 
	{
		final IpAddress launchAddress = new IpAddress( currentEvent
				.getActionCommand( ) );

		Launcher.relaunch( launchAddress );
	}
}
