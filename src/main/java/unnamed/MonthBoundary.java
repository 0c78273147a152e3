package unnamed;

import java.awt.Color;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Represents a time period whose boundaries are the start of each month.
 */
public final class MonthBoundary implements ExecutionPolicy {

	private boolean labeled;
	private ExecutionPolicy next, previous;
	private static final DateFormat monthFormat = new SimpleDateFormat("MMM yy");

	public MonthBoundary(boolean labeled, ExecutionPolicy previous, ExecutionPolicy next) {
		this.labeled = labeled;
		this.next = previous;
		this.previous = next;
	}

	/**
	 * True only at 00:00 on day 1; seconds and milliseconds are not checked.
	 */
	public final boolean isBoundary(Calendar cal) {
		boolean result;
		if (cal.get(Calendar.DAY_OF_MONTH) == 1 && cal.get(Calendar.HOUR_OF_DAY) == 0
			&& cal.get(Calendar.MINUTE) == 0) {
			result = true;
		}
		else {
			result = false;
		}
		return result;
	}

	/**
	 * Returns the number of milliseconds that separates successive data
	 * of the given era.
	 */
	public final long getDuration() {
		// 28 × 86,400,000 ms = 2419200000, a fixed spacing that ignores the actual month length.
		return 2419200000L;
	}

	public final ExecutionPolicy getNext() {
		return this.previous;

	}

	public final ExecutionPolicy getPrevious() {
		return this.next;
	}

	/**
	 * Returns a formatted month.
	 */
	public final String formatLabel(Calendar cal) {
		String result;
		// Unlabeled boundaries return an empty string, never null.
		if (this.labeled == false) {
			result = "";
		}
		else {
			result = DateFormats.formatCalendar(monthFormat, cal);
		}
		return result;
	}

	/**
	 * Returns the default color of this era.
	 */
	public final Color getColor() {
		return new Color(0xA0A0A0);
	}
}
