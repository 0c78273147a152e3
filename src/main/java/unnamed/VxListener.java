package unnamed;

/**
 * Told of each reply to a request sent to the device.
 */
public interface VxListener {
    void handleValue(StateChangeEvent event);
}
