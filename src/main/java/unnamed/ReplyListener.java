package unnamed;

/**
 * Told of each reply to a request sent to the device.
 */
public interface ReplyListener {
    void handleValue(StateChangeEvent event);
}
