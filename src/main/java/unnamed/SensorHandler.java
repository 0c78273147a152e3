/*
 * Handler that can be stopped and that receives sensor updates through a SensorListener.
 */
package unnamed;

import wmt.radiodist.sensormodels.SensorListener;

public interface SensorHandler {
    public void stop();

    public void onSensorUpdate(SensorListener listener);
}
