/*
 * Runnable that advances the owner's calendar by the wall-clock time elapsed since the
 * controller's startTime. It adds that interval to the spinner's Date and copies the hour, minute,
 * second and millisecond fields between two calendar clones. It moves the base clone one day ahead
 * when the controller is active and the day of month changed, then hands it to updateCalendar and
 * resets startTime to now.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

final class ClockTicker implements Runnable {
	private RefreshController owner;
	ClockTicker(RefreshController controller) {
		this.owner = controller;
	}
	public final void run() {
		Date date;
		long now;
		Calendar copy;
		Calendar base;
		date = (Date) owner.owner.timeSpinner.getValue();
		now = System.currentTimeMillis();
		copy = (Calendar)owner.owner.calendar.clone();
		base = (Calendar)owner.owner.calendar.clone();
		// This changes the Date returned by the spinner in place; for example, 1500 ms since the
		// last tick moves it forward 1.5 s.
		date.setTime(date.getTime()+(now-owner.startTime));
		copy.setTime(date);
		CalendarPanel.copyField(base,copy,Calendar.HOUR_OF_DAY);
		CalendarPanel.copyField(base,copy,Calendar.MINUTE);
		CalendarPanel.copyField(base,copy,Calendar.SECOND);
		CalendarPanel.copyField(base,copy,Calendar.MILLISECOND);
		// A changed day of month after adding the elapsed time means midnight was crossed.
		if(owner.active && copy.get(Calendar.DAY_OF_MONTH)!=
				owner.owner.calendar.get(Calendar.DAY_OF_MONTH)) {
			base.add(Calendar.DAY_OF_MONTH, 1);
		}
	
		owner.owner.updateCalendar(base);
		// startTime is reset only after the update, so the next tick measures just its own
		// interval.
		owner.startTime = now;
	}
}
