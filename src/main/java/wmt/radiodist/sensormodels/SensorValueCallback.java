package wmt.radiodist.sensormodels;

import unnamed.Notifiable;

/**
 * Reads a new sensor value into its model each time the model's poll delivers one.
 */
final class SensorValueCallback implements Notifiable {
    private final SensorValueModel model;

    SensorValueCallback(SensorValueModel model) {
        this.model = model;
    }

    public void update() {
        model.getTimeZone2();
    }
}
