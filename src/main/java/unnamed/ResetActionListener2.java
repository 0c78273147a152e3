package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the month combo's action to the calendar panel's monthSelected.
 */
final class ResetActionListener2 implements ActionListener {
	private CalendarPanel owner;

	ResetActionListener2(CalendarPanel pCalendar) {
		owner = pCalendar;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		CalendarPanel.monthSelected(owner);
	}
}
