/*
 * Service availability that also reports alarm-status availability, labelled details and whether
 * it is checking.
 */
package wmt.common.framework;

public interface AlarmAvailabilityComponent extends ServiceAvailability
{
  boolean isAlarmStatusAvailble();
  
  LabeledIcon getAvailabilityDetails();
  
  boolean isComponentChecking();
}
