/*
 * Named boolean setting that starts at its default and is overwritten by load from a Properties
 * object; getValue returns whatever the constructor or the last load set.
 */
package wmt.common.app;

import java.util.Properties;

import unnamed.Preconditions;

final class BooleanProperty implements PropertySource {
    private final String key;
    private final boolean defaultValue;
    private boolean value;

    /**
     * The key must not be null; both the default and the current value begin as the given default.
     */
    private BooleanProperty(final String key, final boolean defaultValue, final byte unused) {
        Preconditions.requireNonNull(key);
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = this.defaultValue;
    }

    /**
     * A null Properties leaves the current value as it is. A missing key, or any text other than
     * true or false compared ignoring case, resets the value to the default; for example "TRUE"
     * gives true and "yes" gives the default.
     */
    public final void load(final Properties properties) {
        if (properties == null) {
            return;
        }
        final String property = properties.getProperty(this.key);
        boolean value;
        if (property != null) {
            if (property.toLowerCase().equals("true")) {
                value = true;
            }
            else if (property.toLowerCase().equals("false")) {
                value = false;
            }
            else {
                value = this.defaultValue;
            }
        }
        else {
            value = this.defaultValue;
        }
        this.value = value;
    }

    public final boolean getValue() {
        return this.value;
    }

    public final String toString() {
        return this.key + " - " + this.value;
    }

    BooleanProperty(final String key, final boolean defaultValue) {
        this(key, defaultValue, (byte) 0);
    }
}
