/*
 * Readiness-checked, refreshable time-zone source that also supplies a ZonedDate value.
 */
package wmt.common.sensormodels;

import wmt.common.framework.RefreshableService;
import wmt.common.framework.ReadinessCheck;
import wmt.common.framework.ZonedDate;

public interface DateAndTimeValueInterface extends
        ReadinessCheck, 
        RefreshableService, 
        TimeZoneSource {


    public abstract ZonedDate getZonedDate();
}
