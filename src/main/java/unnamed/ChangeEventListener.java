/*
 * Passes every change event on to the static CalendarPanel.timeChanged for the panel given at
 * construction, and ignores the event itself.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class ChangeEventListener implements ChangeListener {
	private CalendarPanel owner;

	ChangeEventListener(CalendarPanel pCalendar) {
		owner = pCalendar;
	}

	@Override
	public final void stateChanged(ChangeEvent e) {
		CalendarPanel.timeChanged(owner);
	}
}
