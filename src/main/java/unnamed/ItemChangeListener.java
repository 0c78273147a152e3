/*
 * Passes every item selection change on to the static CalendarPanel.zoneSelected for the panel
 * given at construction.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemChangeListener implements ItemListener {
	private CalendarPanel owner;

	ItemChangeListener(CalendarPanel pCalendar) {
		owner = pCalendar;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		CalendarPanel.zoneSelected(owner);
	}
}
