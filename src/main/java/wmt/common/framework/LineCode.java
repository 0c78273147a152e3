/*
 * Enumerates line codes with integer codes 0 to 4, and finds an instance by its code through the
 * inherited getEnumerationEntry.
 */
package wmt.common.framework;

import unnamed.AttributeKeys;
import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;
import unnamed.LocalizedString;

public final class LineCode extends EncodedEnumeration {
    public static final EnumRegistry TYPE;
    
    public static final LineCode NONE;
    public static final LineCode AMI;

    LineCode(String name, int code) {
        super(name, code);
    }

    public static LineCode fromCode(int code) {
        // Caches the LineCode Class in enumClass on first use; the lookup result is cast to
        // LineCode.
        Class type = enumClass;
        if (type == null) {
            type = new LineCode[0].getClass().getComponentType();
            enumClass = type;
        }
        return (LineCode) getEnumerationEntry(type, code);
    }

    static {
        // The registry name is the localized LINE_CODE text. Codes are 0 NONE, 1 AMI, 2 B8ZS, 3
        // B3ZS and 4 HDB3, and only NONE and AMI are kept in fields.
        LocalizedString name = AttributeKeys.LINE_CODE;
        String[] noArgs = new String[0];
        LocalizedString name1 = name;
        String typeName = name.format(false, noArgs);
        Class type = LineCode.enumClass;
        if (type == null) {
            type = new LineCode[0].getClass().getComponentType();
            enumClass = type;
        }
        TYPE = new EnumRegistry(typeName, type, new UnknownLineCodeFactory());
        NONE = new LineCode("NONE", 0);
        AMI = new LineCode("AMI", 1);
        new LineCode("B8ZS", 2);
        new LineCode("B3ZS", 3);
        new LineCode("HDB3", 4);
    }
    /**
     * Declared after the static block without an initializer, so the class cached there is not
     * reset.
     */
    private static Class enumClass;
}
