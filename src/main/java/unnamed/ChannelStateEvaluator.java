package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import syviza.definition.ChannelStatus;

/**
 * The state of a channel (up, down or degraded) from the channel status of its row
 * (CE_STATUS_PORT_CHANNEL_STATUS); null while the row is missing.
 */
final class ChannelStateEvaluator implements ExpressionFunction {
    private final EthernetPanel panel;

    ChannelStateEvaluator(EthernetPanel panel) {
        this.panel = panel;
    }

    public final Object evaluate(Publisher[] operands) {
        if (!this.panel.secondarySource.isBound() || this.panel.secondarySource.getRowCount() == 0) {
            return null;
        }
        Object status = this.panel.secondarySource.getValue(0, syviza.definition.ParameterDefinitions.PORT_STATE);
        return status instanceof Decimal ? ChannelStatus.channelStatusMode.lookupOrInvalid(((Decimal) status).intValue()) : null;
    }
}
