package unnamed;

/**
 * Receives the address of a terminal to switch to.
 */
public interface Handler2 {
    void handle(IpAddress address);
}
