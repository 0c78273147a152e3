package unnamed;

import java.util.List;

import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSize;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * Displays the size of the ethernet channel for the port associated
 * with the typed value. By convention it takes its index from the
 * associated Slot entry.
 */
final class EthernetSizeFunction implements ExpressionFunction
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
        // A channel the list has no entry for, or whose entry has no Ethernet size, has none (0),
        // as PacketCountFunction counts 0 for a channel it has no entry for.
        final List sizes = (List) source.getValue();
        final ConnectionSize size = sizes.size() > index.getChannelIndex()
            ? ((ConnectionSizes) sizes.get(index.getChannelIndex())).getSize(CircuitType.ethernet) : null;

        // Convert to whole units.
        return new Decimal(size == null ? 0 : CheckItemLabelWidget.toWholeUnits(size.getSizeBps()));
    }
}
