package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to the calendar panel's access$700 accessor.
 */
final class RefreshActionListener6 implements ActionListener {
	private CalendarPanel owner;

	RefreshActionListener6(CalendarPanel pCalendar) {
		owner = pCalendar;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		CalendarPanel.access$700(owner);
	}
}
