package wmt.common.sensormodels;

import java.util.TimeZone;

/**
 * Supplies the time zone in use and an enabled flag.
 */
public interface TimeZoneSource {
	
	/**
	 * Get the currently in use time zone.
	 */
	public abstract TimeZone getTimeZone2();
	
	
	/**
	 * Whether this source is enabled.
	 */
	public abstract boolean isEnabled2();				
	
}
