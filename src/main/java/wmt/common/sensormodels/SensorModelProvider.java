package wmt.common.sensormodels;

import unnamed.ProtocolType;

import wmt.common.framework.RefreshableService;

/**
 * Exposes the default sensor model and the full list of available sensor models.
 */
public interface SensorModelProvider extends RefreshableService {
	
	/**
	 * @return the default sensor model.
	 */
	public abstract ProtocolType getDefaultSensor();
	
	
	/**
	 * @return the available sensor models.
	 */
	public abstract ProtocolType[] getSensors();
	
}
