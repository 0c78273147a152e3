/*
 * Enumeration of protocol modes with four entries numbered 0 to 3: two with localized names, then
 * IPv4 and IPv6 with fixed names. TYPE wraps the class as a value type named MlPppMode with
 * ProtocolModeFactory. fromValue hands a number and the class to getEnumerationEntry and casts the
 * result.
 */
package unnamed;

public final class ProtocolMode extends EncodedEnumeration
{

    public static final ProtocolMode FIRST;
    public static final ProtocolMode SECOND;
    public static final ProtocolMode IPV4;
    public static final ValueType TYPE;
    private static Class enumClass;

    protected ProtocolMode(String s, int i)
    {
        super(s, i);
    }

    public final String toString()
    {
        return getName();
    }

    public static ProtocolMode fromValue(int i)
    {
        // The class is cached lazily; the component type of a ProtocolMode array is ProtocolMode
        // itself.
        Class type = enumClass;
        if (type == null)
        {
            type = (new ProtocolMode[0]).getClass().getComponentType();
            enumClass = type;
        }
        return (ProtocolMode)getEnumerationEntry(type, i);
    }

    static 
    {
        FIRST = new ProtocolMode(Messages.PPP_MODE_FIRST.format(false, new String[0]), 0);
        SECOND = new ProtocolMode(Messages.PPP_MODE_SECOND.format(false, new String[0]), 1);
        IPV4 = new ProtocolMode("IPv4", 2);
        // registered as an entry without a constant of its own
        new ProtocolMode("IPv6", 3);
        // Resolved after all four entries are built, so TYPE is created once every entry exists.
        Class type = enumClass;
        if (type == null)
        {
            type = (new ProtocolMode[0]).getClass().getComponentType();
            enumClass = type;
        }
        TYPE = new ValueType("MlPppMode", type, new ProtocolModeFactory());
    }
}
