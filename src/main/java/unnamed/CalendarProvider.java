/*
 * Supplies a Calendar for a given index of a RowWindow.
 */
package unnamed;

import java.util.Calendar;

public interface CalendarProvider {

	public abstract Calendar getCalendar(RowWindow source, int index);
}
