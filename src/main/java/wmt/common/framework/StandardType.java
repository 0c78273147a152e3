/*
 * Three standard kinds, ansi, etsi and unknown, with codes 0 to 2, registered with EnumBase when
 * the class loads.
 */
package wmt.common.framework;

import unnamed.EnumBase;

public final class StandardType extends EnumBase
{
    public static final StandardType ansi;
    public static final StandardType etsi;
    public static final StandardType unknown;
    private static final StandardType[] allValues;
    private static Class enumClass;

    private StandardType(String s, int i)
    {
        super(s, i);
    }

    static 
    {
        // The constants are assigned inside the array literal, and a clone of the array goes to
        // registerValues, so allValues stays a separate array.
        StandardType astandardtype[] = (allValues = new StandardType[] {
            ansi = new StandardType("ansi", 0), etsi = new StandardType("etsi", 1), unknown = new StandardType("unknown", 2)
        }).clone();
        Class class1 = enumClass;
        if(class1 == null)
        {
            class1 = StandardType.class;
            enumClass = class1;
        }
        EnumBase.registerValues(astandardtype, class1);
    }
}
