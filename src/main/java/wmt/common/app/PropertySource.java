package wmt.common.app;

import java.util.Properties;

/**
 * A branding setting read from a properties file.
 */
interface PropertySource {
    /** Reads the setting from the properties; null keeps the current value. */
    void load(Properties properties);
}
