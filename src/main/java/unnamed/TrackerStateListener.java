/*
 * Tracks progress events. Types 2 and 3 set both active and done, types 4 and 5 set active and
 * clear done, and any other type leaves both flags unchanged.
 */
package unnamed;

import wmt.common.framework.ProgressEvent;
import wmt.common.framework.TrackerListener;

final class TrackerStateListener implements TrackerListener {
	private boolean active = false;
	private boolean done = false;
	public final void trackerEventArrived(final ProgressEvent evt) {
		if (evt.getType() == 2
				|| evt.getType() == 3) {
			// we're done
			active = true;
			done = true;
		}
		
		else if (evt.getType() == 4
				|| evt.getType() == 5) {
			active = true;
			done = false;
		}
	}

	public final boolean getActive() {
		return active;
	}
	
	public final boolean getDone() {
		return done;
	}
}
