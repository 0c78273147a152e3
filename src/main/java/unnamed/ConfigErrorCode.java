/*
 * Defines four fixed configuration error codes, each tying a localized description and a category
 * to the alarms raised by a list of event OIDs. The static block creates the constants and then
 * registers them with EnumBase; find, matches and categoryOf look an alarm descriptor up across
 * all four in declaration order.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wmt.common.framework.AlarmDescriptor;
import wmt.common.framework.EventOID;

public final class ConfigErrorCode extends EnumBase {

    private static ConfigErrorCode INVALID_SOFTWARE;
    private static ConfigErrorCode INSUFFICIENT_FLASH_CARD_SPACE;
    public static final ConfigErrorCode FPGA_UNAVAILABLE;
    private static ConfigErrorCode CONFIGURATION_NOT_SUPPORTED;
    /**
     * Only OIDs for which ObjectDefinitions knows an alarm are kept, so the map reflects the
     * definitions loaded when this class initializes.
     */
    private final Map eventsByOid;
    private final String category;
    private final String description;

    /**
     * Builds a new array on each call, in declaration order, which is also the search order of
     * find.
     */
    private static ConfigErrorCode[] allValues() {
        return (new ConfigErrorCode[]{
                INVALID_SOFTWARE,
                INSUFFICIENT_FLASH_CARD_SPACE,
                FPGA_UNAVAILABLE,
                CONFIGURATION_NOT_SUPPORTED
        });
    }

    private ConfigErrorCode(String event, int ordinal, String category, String description, List events) {
        super(event, ordinal);
        eventsByOid = new HashMap();
        this.description = description;
        for (Iterator iterator = events.iterator(); iterator.hasNext(); ) {
            EventOID eventOid = (EventOID) iterator.next();
            AlarmDescriptor descriptor;
            // OIDs with no known alarm are dropped without any error.
            if ((descriptor = ObjectDefinitions.getInstance().getAlarm(eventOid)) != null)
                eventsByOid.put(eventOid, descriptor);
        }

        this.category = category;
    }

    public static boolean matches(AlarmDescriptor alarmDescriptor) {
        ConfigErrorCode hb;
        if ((hb = find(alarmDescriptor)) != null)
            return true;
        else
            return false;
    }

    /**
     * Returns null for a null descriptor or when no code's map holds its event id; if two codes
     * listed the same OID, the one earlier in allValues would win.
     */
    public static ConfigErrorCode find(AlarmDescriptor alarmDescriptor) {
        if (alarmDescriptor == null)
            return null;
        ConfigErrorCode[] codes;
        int j = (codes = allValues()).length;
        for (int i = 0; i < j; i++) {
            ConfigErrorCode hb;
            if (((hb = codes[i]).eventsByOid.containsKey(alarmDescriptor.getEventId())))
                return hb;
        }

        return null;
    }

    /**
     * Falls back to "DiagTerminalSummary" only when no code matches; a match always returns that
     * code's own category, even an empty one.
     */
    public static String categoryOf(AlarmDescriptor alarmDescriptor) {
        ConfigErrorCode hb;
        if ((hb = find(alarmDescriptor)) != null)
            return hb.category;
        return "DiagTerminalSummary";
    }

    public final String getDescription() {
        return description;
    }

    /**
     * Returns a fresh set of the kept descriptors, so changing it leaves this code unchanged.
     */
    public final Set getEvents() {
        return new HashSet(eventsByOid.values());
    }

    public final String getCategory() {
        return category;
    }

    static {
        INVALID_SOFTWARE = new ConfigErrorCode("INVALID_SOFTWARE", 0, "ConfSoftwareManagement", Messages.INVALID_SOFTWARE_TEXT.format(false, new String[0]), EventOID.makeList(new String[]{"7.4.1.2.2.3", "7.3.1.2.2.3", "7.4.1.12.2.2", "7.3.1.12.2.2", "7.4.1.3.2.3.1", "7.4.1.13.2.2.2", "7.4.1.13.3.2.2", "7.3.1.5.2.2", "7.3.1.4.2.2", "7.3.1.10.2.2", "7.3.1.7.2.2", "7.3.1.6.2.2", "7.3.1.3.2.2", "7.3.1.3.2.4.1"}));
        INSUFFICIENT_FLASH_CARD_SPACE = new ConfigErrorCode("INSUFFICIENT_FLASH_CARD_SPACE", 1, "", Messages.INSUFFICIENT_FLASH_CARD_SPACE_TEXT.format(false, new String[0]), EventOID.makeList(new String[]{"7.3.1.2.2.10"}));
        FPGA_UNAVAILABLE = new ConfigErrorCode("FPGA_UNAVAILABLE", 2, "ConfSoftwareManagement", Messages.FPGA_UNAVAILABLE_TEXT.format(false, new String[0]), EventOID.makeList(new String[]{"7.3.1.5.2.3", "7.3.1.4.2.3", "7.3.1.10.2.4", "7.3.1.7.2.3", "7.3.1.12.2.4", "7.3.1.6.2.3", "7.3.1.3.2.5"}));
        CONFIGURATION_NOT_SUPPORTED = new ConfigErrorCode("CONFIGURATION_NOT_SUPPORTED", 3, "ConfEditPlugins", Messages.CONFIGURATION_NOT_SUPPORTED_TEXT.format(false, new String[0]), EventOID.makeList(new String[]{".1.5.2.1", ".1.4.2.1", ".1.7.2.1", ".1.12.2.1", ".1.3.2.1", ".1.6.2.1", "7.4.1.13.1.2.1", "7.4.1.13.2.2.1", "7.4.1.13.3.2.1", "7.3.1.16.2.1"}));

        // Registration comes after all four constants exist, so registerValues never sees a null
        // entry.
        ConfigErrorCode[] values = allValues();
        EnumBase.registerValues(values, ConfigErrorCode.class);
    }
}
