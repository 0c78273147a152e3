package unnamed;

/**
 * Receives the address of a terminal to switch to.
 */
public interface TerminalSwitchHandler {
    void handle(IpAddress address);
}
