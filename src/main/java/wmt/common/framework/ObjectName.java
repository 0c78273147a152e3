/*
 * Immutable wrapper around a text, whose toString returns that text unchanged.
 */
package wmt.common.framework;

public final class ObjectName
{

    /**
     * When assertions are enabled, a null text fails with AssertionError. Otherwise, null is
     * stored and toString returns null. The static block decides whether this check runs.
     */
    private ObjectName(String s, byte ignored)
    {
        if(!assertionsOff && s == null) {
            throw new AssertionError();
        } else {
            text = s;
            return;
        }
    }

    public final String toString()
    {
        return text;
    }

    ObjectName(String s)
    {
        this(s, (byte)0);
    }

    private final String text;
    private static Class objectNameClass;
    private static boolean assertionsOff;

    static 
    {
        Class type = objectNameClass;
        if(type == null) {
            type = (new ControlId[0]).getClass().getComponentType();
            objectNameClass = type;
        }
        assertionsOff = !type.desiredAssertionStatus();
    }

}
