/*
 * Defines three fixed encoded enumeration constants with codes 0, 1 and 2. Each is named by a
 * localized message. A ValueType also ties the name "alarmIoType" to this class and a factory. The
 * static block resolves the class object and its assertion status before it builds the constants.
 */
package unnamed;

public final class AlarmIoType extends EncodedEnumeration
{
    public static final AlarmIoType NORMAL_OPEN;
    public static final AlarmIoType NORMAL_CLOSED;
    public static final AlarmIoType UNUSED;
    public static final ValueType alarmIoTypeProperty;
    private static boolean assertionsDisabled;
    private static Class componentClass;

    private AlarmIoType(String name, int value, byte byte1)
    {
        super(name, value);
        if(!assertionsDisabled && name == null)
            throw new AssertionError();
    }

    AlarmIoType(String name, int value)
    {
        this(name, value, (byte)0);
    }

    static 
    {
        Class class1 = componentClass;
        if(class1 == null)
        {
            class1 = new AlarmIoType[0].getClass().getComponentType();
            componentClass = class1;
        }
        // This must come before the constants are built. Otherwise the constructor would read the
        // default false and run its null-name check even with assertions off.
        assertionsDisabled = !class1.desiredAssertionStatus();
        NORMAL_OPEN = new AlarmIoType(Messages.normalOpenName.text(false, new String[0]), 0, (byte)0);
        NORMAL_CLOSED = new AlarmIoType(Messages.normalClosedName.text(false, new String[0]), 1, (byte)0);
        UNUSED = new AlarmIoType(Messages.unusedName.text(false, new String[0]), 2, (byte)0);
        Class class2 = componentClass;
        if(class2 == null)
        {
            class2 = new AlarmIoType[0].getClass().getComponentType();
            componentClass = class2;
        }
        alarmIoTypeProperty = new ValueType("alarmIoType", class2, new AlarmIoTypeFactory());
    }
}
