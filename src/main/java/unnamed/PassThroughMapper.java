package unnamed;

import portal.publishers.Converter;
import wmt.common.framework.BitRateType;

/**
 * Identity converter in both directions; the cast only checks that the value is a BitRateType.
 */
final class PassThroughMapper implements Converter
{
    public final Object inverse(final Object o) {
        return (BitRateType)o;
    }
    
    public final Object convert(final Object target) {
        return (BitRateType)target;
    }
}
