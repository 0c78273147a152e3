/*
 * On run, exits the process if security settings are locked; otherwise creates a new
 * DelayedStarter with the owner's context.
 */
package unnamed;

import java.util.TimerTask;

import wmt.common.app.SecuritySettings;

final class ShutdownTask extends TimerTask {
	private DelayedStarter owner;
	ShutdownTask(DelayedStarter starter) {
		this.owner = starter;
	}

	public final void run() {
		if(SecuritySettings.loadSettings().isLocked()) {
			System.exit(0);
		} else {
			new DelayedStarter(this.owner.context, 2);
		}

	}
}
