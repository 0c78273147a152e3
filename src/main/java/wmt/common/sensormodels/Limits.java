/*
 * Read side of a limit set: three ProtectionMode values and an enabled flag. In LimitsModel,
 * isEnabled2 returns the high limit.
 */
package wmt.common.sensormodels;

import unnamed.ProtectionMode;

import wmt.common.framework.ServiceAvailability;

public interface Limits extends
        ServiceAvailability {

    ProtectionMode getLowLimit();

    ProtectionMode isEnabled2();
    
    ProtectionMode getAlarmLimit();

    boolean isEnabled();
}
