/*
 * Converts between a frequency band and a Boolean: PRIMARY maps to true and every other band to
 * false, while the reverse direction defers to FrequencyBandType.select.
 */
package unnamed;

import portal.publishers.Converter;

final class BandBooleanConverter implements Converter
{
    public final Object inverse(Object obj)
    {
        FrequencyBandType band;
        return IncrementOperation.toBoolean((band = (FrequencyBandType)obj) == FrequencyBandType.PRIMARY);
    }

    public final Object fromBoolean(Object obj)
    {
        Boolean value;
        return FrequencyBandType.select(value = (Boolean)obj);
    }
}
