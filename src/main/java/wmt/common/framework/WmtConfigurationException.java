package wmt.common.framework;

/**
 * A connection to the terminal could not be set up; the message is for the user.
 */
public final class WmtConfigurationException extends ConfigurationException {

    public WmtConfigurationException() {
    }

    public WmtConfigurationException(String title, String message) {
        super(title, message);
    }
}
