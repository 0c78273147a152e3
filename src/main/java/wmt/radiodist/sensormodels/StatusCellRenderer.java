package wmt.radiodist.sensormodels;

import unnamed.Callback2;

/**
 * Reads a new sensor value into its model each time the model's poll delivers one.
 */
final class StatusCellRenderer implements Callback2 {
    private final SensorValueModel model;

    StatusCellRenderer(SensorValueModel model) {
        this.model = model;
    }

    public void update() {
        model.getTimeZone2();
    }
}
