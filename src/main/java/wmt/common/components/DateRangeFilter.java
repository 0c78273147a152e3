/*
 * Accepts alarm events whose date lies within an optional, inclusive range; a null bound leaves
 * that side open, and listeners are notified only when a bound actually changes.
 */
package wmt.common.components;

import java.util.Date;

import wmt.common.sensormodels.AlarmEvent;

public final class DateRangeFilter extends ModelBase {

    private Date startDate = null;
    private Date endDate = null;

    public DateRangeFilter(String n) {
        super(n);
    }

    public DateRangeFilter(String string, Date start, Date end) {
        super(string);
        this.setRange(start, end);
    }

    public final void setRange(Date start, Date end) {
        boolean bl = false;
        // Equal dates are rejected as well, so when both ends are set the start must come strictly
        // before the end.
        if (start != null && end != null && start.compareTo(end) >= 0) {
            throw new IllegalArgumentException("Start date less than or equal to end date!");
        }
        // The comparison is null-safe: passing the same bounds again, including two nulls, fires
        // no notification.
        if (!(this.startDate == null && start == null || this.startDate != null && this.startDate.equals(start))) {
            this.startDate = start;
            bl = true;
        }
        if (!(this.endDate == null && end == null || this.endDate != null && this.endDate.equals(end))) {
            this.endDate = end;
            bl = true;
        }
        if (bl) {
            this.notifyModelChanged();
        }
    }

    @Override
    public final boolean accepts(AlarmEvent alarmEvent) {
        boolean bl;
        bl = true;
        Date date = alarmEvent.getValue().getDate();
        // Both bounds are inclusive, so an event dated exactly at startDate or at endDate is
        // accepted.
        if (this.startDate != null && this.startDate.compareTo(date) > 0) {
            bl = false;
        } else if (this.endDate != null && this.endDate.compareTo(date) < 0) {
            bl = false;
        }
        return bl;
    }
}
