package wmt.common.sensormodels;

import unnamed.AlarmEntry;
import unnamed.AlarmInstance;

import wmt.common.framework.ServiceAvailability;

/**
 * Listener notified with an alarm entry whenever a change is reported.
 */
public interface AlarmStatusModel extends ServiceAvailability {
    public abstract void onChange(AlarmInstance alarmentry2);

    /** Fills in whether the queried alarm is raised. */
    public abstract void evaluate(AlarmEntry query);
}
