package unnamed;

import java.util.List;

import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSize;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.Evaluator2;
import portal.publishers.Publisher;

/**
 * Displays the size of the ethernet channel for the port associated
 * with the typed value. By convention it takes its index from the
 * associated Slot entry.
 */
final class EthernetSizeFunction implements Evaluator2
{
    /** Source of the connection sizes. */
    private Publisher source;
    /** Port whose channel index is used. */
    private Slot index;

    EthernetSizeFunction(Publisher source, Slot index)
    {
        this.source = source;
        this.index = index;
    }

    public final Object evaluate(final Publisher[] args)
    {
        // Unlike PacketCountFunction, there is no bounds check here, so a channel index past the
        // end of the list throws.
        final ConnectionSize size = ((ConnectionSizes)((List)source.getValue())
            .get(index.getChannelIndex()))
            .getSize(CircuitType.ethernet);

        // Convert to whole units.
        return new Decimal(LabelWidget2.toWholeUnits(
            size.getSizeBps()));
    }
}
