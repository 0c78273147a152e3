package wmt.common.framework;

import unnamed.EncodedEnumeration;
import unnamed.EnumerationFactory;

/**
 * Makes the bit rate type for a code the registry does not know: a type of the unknown standard,
 * named "Unknown(code)", of one bit per second like {@link BitRateType#UNKNOWN}.
 */
final class BitRateCellRenderer extends EnumerationFactory
{
    public final EncodedEnumeration create(String name, int code)
    {
        return new BitRateType(name, code, 1, StandardType.unknown);
    }
}
