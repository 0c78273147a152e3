/*
 * Defines five service conditions with indexes 0 to 4 as EncodedEnumeration entries. Only NONE and
 * ACTIVE are kept in fields; the other three are created in static blocks, and fromIndex looks up
 * any of them by index.
 */
package wmt.common.framework;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;
import unnamed.Texts;

public final class ServiceCondition extends EncodedEnumeration
{
    /**
     * Declared first, so it is already set when each entry below is constructed in textual order.
     */
    public final static EnumRegistry REGISTRY = new EnumRegistry(Texts.SERVICE_CONDITION_REGISTRY_NAME.resolve(false, new String[0]), getEnumerationClass(), new ServiceConditionFactory());
    
    public final static ServiceCondition NONE = new ServiceCondition("NONE", 0);

    static
    {
        new ServiceCondition(Texts.CONDITION_1_NAME.resolve(false, new String[0]), 1);
    }

    public final static ServiceCondition ACTIVE = new ServiceCondition(Texts.ACTIVE_CONDITION_NAME.resolve(false, new String[0]), 2);

    static
    {
        new ServiceCondition(Texts.CONDITION_3_NAME.resolve(false, new String[0]), 3);
        new ServiceCondition(Texts.CONDITION_4_NAME.resolve(false, new String[0]), 4);
    }

    ServiceCondition(String name, int index)
    {
        super(name, index);
    }

    /**
     * The index must be one of the registered values 0 to 4. What happens for any other value
     * depends on EncodedEnumeration.
     */
    public static ServiceCondition fromIndex(int index) {
        return (ServiceCondition)getEnumerationEntry(getEnumerationClass(), index);
    }

    /**
     * This field has no initializer, so the class cached here while REGISTRY is built is not reset
     * when this declaration is reached.
     */
    private static Class enumType;

    private static Class getEnumerationClass() {
        Class tmp;
        if ((tmp = enumType) == null) {
            tmp = enumType = (new ServiceCondition[0]).getClass().getComponentType();
        }
        return tmp;
    }
}
