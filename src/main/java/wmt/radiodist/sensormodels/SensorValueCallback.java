package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * Reads a new sensor value into its model each time the model's poll delivers one.
 */
final class SensorValueCallback implements Callback2 {
    private final SensorValueModel model;

    SensorValueCallback(SensorValueModel model) {
        this.model = model;
    }

    public void update() {
        model.getTimeZone2();
    }
}
