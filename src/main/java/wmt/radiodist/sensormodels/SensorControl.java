package wmt.radiodist.sensormodels;

/**
 * A sensor control that brings itself up to date when triggered.
 */
interface SensorControl {
    void update();
}
