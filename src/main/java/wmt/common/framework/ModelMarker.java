package wmt.common.framework;

/**
 * Marks the model of the terminal's physical components, whose commits a commit sequencer runs.
 */
public interface ModelMarker extends ServiceAvailability {
}
