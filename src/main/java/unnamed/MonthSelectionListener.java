package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the month combo's action to the calendar panel's monthSelected.
 */
final class MonthSelectionListener implements ActionListener {
	private CalendarPanel owner;

	MonthSelectionListener(CalendarPanel pCalendar) {
		owner = pCalendar;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		CalendarPanel.monthSelected(owner);
	}
}
