package wmt.common.sensormodels;

import unnamed.AlarmEntry;
import unnamed.AlarmEntry2;

import wmt.common.framework.ServiceAvailability;

/**
 * Listener notified with an alarm entry whenever a change is reported.
 */
public interface AlarmStatusModel extends ServiceAvailability {
    public abstract void onChange(AlarmEntry2 alarmentry2);

    /** Fills in whether the queried alarm is raised. */
    public abstract void evaluate(AlarmEntry query);
}
