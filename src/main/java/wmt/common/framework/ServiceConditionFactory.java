package wmt.common.framework;

import unnamed.IndexedValueFactory;
import unnamed.EncodedEnumeration;

/**
 * An IndexedValueFactory whose createValue builds a ServiceCondition from an id and an integer
 * value.
 */
final class ServiceConditionFactory extends IndexedValueFactory
{
    public final EncodedEnumeration createValue(final String id, final int value)
    {
        return new ServiceCondition(id, value);
    }
}
