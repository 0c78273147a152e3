/*
 * Named text setting that starts at its default and is replaced by load from a Properties object;
 * getValue returns the current text.
 */
package wmt.common.app;

import java.util.Properties;

import unnamed.Preconditions;

final class StringProperty implements PropertySource {
    private final String key;
    private final String defaultValue;
    private String value;

    private StringProperty(final String key, final String defaultValue, final byte unused) {
        Preconditions.requireNonNull(key, defaultValue);
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = this.defaultValue;
    }

    /**
     * A null Properties keeps the current value. A missing key prints a notice to standard output
     * and resets the value to the default, while any present value, even an empty one, is taken as
     * it is.
     */
    public final void load(final Properties properties) {
        if (properties == null) {
            return;
        }
        final String property;
        if ((property = properties.getProperty(this.key)) == null) {
            System.out.println("Could not find property '" + this.key + "' in properties file! Defaulting to '" + this.defaultValue + "'");
            this.value = this.defaultValue;
            return;
        }
        this.value = property;
    }

    public final String getValue() {
        return this.value;
    }

    StringProperty(final String key, final String defaultValue) {
        this(key, defaultValue, (byte) 0);
    }
}
