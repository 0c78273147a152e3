package unnamed;

import java.util.Calendar;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Takes the day picked in the calendar panel's day table into its calendar.
 */
final class SelectionChangeListener implements ListSelectionListener {

    private final CalendarPanel panel;

    SelectionChangeListener(CalendarPanel panel) {
        this.panel = panel;
    }

    public final void valueChanged(ListSelectionEvent event) {
        // A new day table (a picked month or year) clears the selection first: no cell to read.
        if (event.getValueIsAdjusting() || panel.dayTable.getSelectedRow() < 0 || panel.dayTable.getSelectedColumn() < 0) {
            return;
        }
        // An empty cell gives 0 and leaves the date as it is.
        int day = CalendarPanel.getSelectedDay(panel);
        if (day > 0) {
            panel.calendar.set(Calendar.DAY_OF_MONTH, day);
            // As a picked month or year does: the clock's ticks no longer roll the day over, or
            // the first tick took the picked day for a crossed midnight and added one.
            panel.refresher.deactivate(false);
        }
    }
}
