package wmt.common.framework;

/**
 * Thrown when a terminal cannot be served because the client's object definitions do not match
 * those of the terminal; it carries the standard configuration error texts.
 */
public final class TerminalService extends ConfigurationException {

    public TerminalService() {
        super();
    }
}
