/*
 * Builds a single named value, "UDP", during class initialization and publishes a registry pairing
 * the type name with this class object and a factory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class EventLogSyslogDistributionMode extends EncodedEnumeration {
    public static final EnumRegistry registry;
    private static Class enumClass;

    // the byte argument only tells this overload apart
    private EventLogSyslogDistributionMode(String name, int ordinal, byte ignored) {
        super(name, ordinal);
    }

    EventLogSyslogDistributionMode(String name, int ordinal) {
        this(name, ordinal, (byte) 0);
    }

    static {
        // The only value starts at ordinal 1, so no value with ordinal 0 is created here.
        new EventLogSyslogDistributionMode("UDP", 1);
        Class enumClass = EventLogSyslogDistributionMode.enumClass;
        if (enumClass == null) {
            // Evaluates to EventLogSyslogDistributionMode.class.
            enumClass = new EventLogSyslogDistributionMode[0].getClass().getComponentType();
            EventLogSyslogDistributionMode.enumClass = enumClass;
        }
        registry = new EnumRegistry("EventLogSyslogDistributionMode", enumClass, new EventLogSyslogDistributionModeFactory());
    }
}
