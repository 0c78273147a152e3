/*
 * Service reporting availability, alarm status, checking state and icon details for each physical
 * location.
 */
package wmt.common.framework;

public interface PhysicalComponentsModel extends ServiceAvailability
{
   boolean isLocationAvailable2(PhysicalLocation location);
   boolean hasAlarmStatus(PhysicalLocation location);
   boolean isChecking(PhysicalLocation location);
   LabeledIcon getDetails(final PhysicalLocation location);
}
