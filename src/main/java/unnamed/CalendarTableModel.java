package unnamed;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.table.AbstractTableModel;

/**
 * The days of the calendar's month, one week a row, starting on the locale's first day of the
 * week. A cell holds its day of the month as an Integer, or null outside the month.
 */
final class CalendarTableModel extends AbstractTableModel {
    private final Calendar calendar;
    private final String[] dayNames = new String[7];
    private Integer[][] days;

    /** The model reads the given calendar, which its owner changes before calling refresh. */
    CalendarTableModel(Calendar calendar, Locale locale) {
        this.calendar = calendar;
        String[] shortNames = new DateFormatSymbols(locale).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            // Calendar days run from SUNDAY (1) to SATURDAY (7).
            dayNames[i] = shortNames[(calendar.getFirstDayOfWeek() - 1 + i) % 7 + 1];
        }
        fill();
    }

    /** Rebuilds the days from the calendar's current month. */
    public final void refresh() {
        fill();
        fireTableStructureChanged();
    }

    private void fill() {
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int offset = (first.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        int length = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        days = new Integer[(offset + length + 6) / 7][7];
        for (int day = 1; day <= length; day++) {
            int cell = offset + day - 1;
            days[cell / 7][cell % 7] = new Integer(day);
        }
    }

    public final int getRowCount() {
        return days.length;
    }

    public final int getColumnCount() {
        return 7;
    }

    public final String getColumnName(int column) {
        return dayNames[column];
    }

    public final Object getValueAt(int row, int column) {
        return days[row][column];
    }
}
