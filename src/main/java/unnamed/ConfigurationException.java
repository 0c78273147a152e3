package unnamed;

/**
 * Checked exception carrying an optional message, with no behavior of its own.
 */
public final class ConfigurationException
        extends Exception {

    public ConfigurationException() {
    }

    public ConfigurationException(String s) {
        super(s);
    }
}
