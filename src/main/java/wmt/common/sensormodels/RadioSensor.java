package wmt.common.sensormodels;

/**
 * The modem side of a radio, as the radio link and coverage components take it.
 */
public interface RadioSensor {
}
