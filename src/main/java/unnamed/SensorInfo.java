package unnamed;

import wmt.common.framework.ModuleType;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.ServiceAvailability;

/**
 * Read-only description of a sensor, together with the service availability it inherits.
 */
public interface SensorInfo extends ServiceAvailability
{
    /**
     * This method returns the protection type of the sensor.
     * 
     * @return the ProtectionType associated with this sensor.
     */
    public ProtectionType count();

    /**
     * This method indicates whether the sensor is enabled.  
     * 
     * @return true if the sensor is enabled.
     */
    public boolean isEnabled();

    /**
     * This method returns the name of the sensor in human-oriented form.
     * 
     * @return the sensor's name.
     */
    public String getLabel();

    /**
     * This method returns the sensor's description in human-oriented form.
     * 
     * @return the sensor's description.
     */
    public String getDescription();

    /**
     * This method returns the starting time of the sensor measurements.
     * 
     * @return the start time.
     */
    public ModuleType getStartTime();

    /**
     * This method returns the ending time of the sensor measurements.
     * 
     * @return the end time.
     */
    public ModuleType getEndTime();

    /**
     * This method returns a label for the sensor's units.
     * 
     * @return the sensor's units.
     */
    public String getUnit();

    /**
     * This method returns a short label for the sensor's units.
     * 
     * @return the sensor's units short name.
     */
    public String getShortName();

    /**
     * This method indicates whether the sensor is currently active.
     * 
     * @return true if the sensor is currently active.
     */
    public boolean isActive();
    
    /**
     * Tells whether the sensor should be shown.
     */
    public boolean isVisible();
}
