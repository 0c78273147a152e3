package syviza.definition;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the "type" and "dimension" strings of the definitions file to type codes and to the
 * scalar/table kind. Unknown strings give null, which drops the object.
 */
final class SnmpTypeRegistry
{
    private static final Map TYPES = new HashMap();

    static
    {
        put("INTEGER", 2);
        put("OCTET_STRING", 4);
        put("OBJECT_IDENTIFIER", 6);
        put("DISPLAY_STRING", 20);
        put("DATE_AND_TIME", 36);
        put("MAC_ADDRESS", 37);
        put("IP_ADDRESS", 64);
        put("COUNTER", 65);
        put("GAUGE", 66);
        put("BOOLEAN", 68);
        put("BITS", 69);
        put("COUNTER64", 70);
        put("UNSIGNED", 80);
        put("CONTEXT", 116);
    }

    private SnmpTypeRegistry()
    {
    }

    private static void put(String name, int code)
    {
        TYPES.put(name, new Byte((byte) code));
    }

    /** The type code of a type name, or null. */
    static Byte getTypeCode(String name)
    {
        return name == null ? null : (Byte) TYPES.get(name.toUpperCase());
    }

    /** TRUE for "TABLE", FALSE for "SCALAR" or no dimension, null for anything else. */
    static Boolean getObjectKind(String dimension)
    {
        if (dimension == null || "SCALAR".equalsIgnoreCase(dimension))
            return Boolean.FALSE;
        if ("TABLE".equalsIgnoreCase(dimension))
            return Boolean.TRUE;
        return null;
    }
}
