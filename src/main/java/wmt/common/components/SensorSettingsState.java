package wmt.common.components;

import wmt.common.framework.NamedModel;
import wmt.common.sensormodels.ClockSource;

/**
<code>StateHolder</code> model, holds the configuration state for a sensor.
*/
public interface SensorSettingsState extends NamedModel
{
	/**
	 * Configuration state for one sensor: its model, index, chosen level and availability.
	 */
	ClockSource getSensorModel();

	int getIndex();

	SensorLevel getChoices();

	void setChoices(SensorLevel mode);

	boolean isAvailable();
}
