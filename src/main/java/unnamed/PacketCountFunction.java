package unnamed;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Returns the count for the channel of the associated port. By
 * convention it takes its index from the associated Slot entry.
 */
final class PacketCountFunction implements ExpressionFunction
{
    /** Port whose channel index is used. */
    private Slot index;
    /** Source of the counts. */
    private Publisher source;

    PacketCountFunction(Slot dr, Publisher source)
    {
        this.index = dr;
        this.source = source;
    }

    /**
     * Returns the packet count for the assigned port.
     */
    public final Object evaluate(final Publisher[] args)
    {
        // If the list has no entry for this channel, the count stays 0.
        long count = 0;
        final int i = index.getChannelIndex();

        // Guard.
        if (((List)source.getValue()).size() > i)
            count = ((Long)((List)source.getValue()).get(i)).longValue();

        return new Decimal(CheckItemLabelWidget.toWholeUnits(count));
    }
}
