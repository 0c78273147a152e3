package unnamed;

import portal.publishers.Converter;
import wmt.common.framework.ContextId;

/**
 * Converts between the radio channel number of the device and the slot of that channel: a number
 * with no slot shows as null, and a slot is written back as its index.
 */
final class ChannelMapping implements Converter
{
    static final ChannelMapping DEFAULT = new ChannelMapping();

    private ChannelMapping()
    {
    }

    public final Object map(Object value)
    {
        return value instanceof ContextId ? value : ContextId.forIndex(((Number) value).intValue());
    }

    public final Object inverse(Object value)
    {
        return new Decimal(((ContextId) value).getIndex());
    }
}
