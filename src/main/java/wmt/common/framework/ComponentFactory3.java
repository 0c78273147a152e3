package wmt.common.framework;

import unnamed.ComponentFactoryBase;
import unnamed.EncodedEnumeration;

/**
 * Creates ServiceCondition values for the base factory.
 */
final class ComponentFactory3 extends ComponentFactoryBase
{
    public final EncodedEnumeration createValue(final String id, final int value)
    {
        return new ServiceCondition(id, value);
    }
}
