package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the year combo's action to the calendar panel's yearSelected.
 */
final class YearSelectionListener implements ActionListener {
	private CalendarPanel owner;

	YearSelectionListener(CalendarPanel pCalendar) {
		owner = pCalendar;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		CalendarPanel.yearSelected(owner);
	}
}
