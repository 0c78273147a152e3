package wmt.common.sensormodels;

import unnamed.ProtocolType;

import wmt.common.framework.ManagedComponent2;

/**
 * Exposes the default sensor model and the full list of available sensor models.
 */
public interface SensorModelProvider extends ManagedComponent2 {
	
	/**
	 * @return the default sensor model.
	 */
	public abstract ProtocolType getDefaultSensor();
	
	
	/**
	 * @return the available sensor models.
	 */
	public abstract ProtocolType[] getSensors();
	
}
