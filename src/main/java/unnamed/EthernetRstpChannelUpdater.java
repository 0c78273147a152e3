package unnamed;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import syviza.definition.ChannelStatus;

/**
 * The state of one channel's Ethernet rate: up while the channel gives at least the configured
 * rate, within the maximum; down while it gives nothing; degraded otherwise. Null until all three
 * lists hold the channel.
 */
final class EthernetRstpChannelUpdater implements ExpressionFunction {
    private final Publisher configured;
    private final Publisher actual;
    private final int index;
    private final Publisher maximum;

    EthernetRstpChannelUpdater(DacGePortSettingsPanel panel, Publisher configured, Publisher actual, int index, Publisher maximum) {
        this.configured = configured;
        this.actual = actual;
        this.index = index;
        this.maximum = maximum;
    }

    private Decimal at(Publisher list) {
        Object value = list.getValue();
        if (value instanceof Decimal) {
            // One value for every channel, as Scope.getTable gives it (ChannelRates).
            return (Decimal) value;
        }
        if (!(value instanceof List) || ((List) value).size() <= this.index) {
            return null;
        }
        return (Decimal) ((List) value).get(this.index);
    }

    public final Object evaluate(Publisher[] operands) {
        Decimal capacity = at(this.actual);
        Decimal rate = at(this.configured);
        Decimal most = at(this.maximum);
        if (capacity == null || rate == null || most == null) {
            return null;
        }
        if (capacity.intValue() == 0) {
            return ChannelStatus.down;
        }
        return capacity.compareTo(rate) >= 0 && rate.compareTo(most) <= 0 ? ChannelStatus.up : ChannelStatus.degraded;
    }
}
