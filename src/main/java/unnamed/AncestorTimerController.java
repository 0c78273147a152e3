/*
 * Starts the holder's timer when the listened component is added to a showing ancestor and stops
 * it when removed, so the timer runs only while attached; moves are ignored.
 */
package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

final class AncestorTimerController implements AncestorListener {

    private DelayedRepaintHelper timerHolder;

	AncestorTimerController (DelayedRepaintHelper timerHolder) {
		this.timerHolder = timerHolder;
	}

	public final void ancestorAdded (AncestorEvent event) {
		timerHolder.timer.start();
	}

	public final void ancestorMoved (AncestorEvent event) {
	}

	public final void ancestorRemoved (AncestorEvent event) {
		timerHolder.timer.stop();
	}

}
