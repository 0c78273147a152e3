package wmt.common.components;

import java.util.Date;

import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.AlarmEvent;

/**
 * Filter accepting events raised in a period: from its start up to, but not including, its end.
 */
public final class SpecificDateFilter extends ModelBase {
    private final Date from;
    private final Date to;

    public SpecificDateFilter(String name, Date from, Date to) {
        super(name);
        this.from = from;
        this.to = to;
    }

    public final boolean accepts(AlarmEvent event) {
        ZonedDate raised = event.getValue();
        if (raised == null) {
            return false;
        }
        Date date = raised.getDate();
        return !date.before(from) && date.before(to);
    }
}
