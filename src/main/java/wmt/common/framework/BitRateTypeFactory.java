/*
 * Factory that turns a name and level into a BitRateType with a fixed 1 and StandardType.unknown.
 */
package wmt.common.framework;

import unnamed.IndexedValueFactory;
import unnamed.EncodedEnumeration;

final class BitRateTypeFactory extends IndexedValueFactory
{

    public final EncodedEnumeration createValue(String name, int level)
    {
        return new BitRateType(name, level, 1, StandardType.unknown);
    }

    private BitRateTypeFactory(byte byteValue)
    {
    }

    /**
     * Package-visible route to the private constructor, whose byte argument is not kept.
     */
    BitRateTypeFactory()
    {
        this((byte)0);
    }
}
