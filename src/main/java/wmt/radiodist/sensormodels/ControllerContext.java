package wmt.radiodist.sensormodels;

/**
 * The context a polling controller runs in; the controller keeps it for its owner.
 */
public interface ControllerContext {
}
