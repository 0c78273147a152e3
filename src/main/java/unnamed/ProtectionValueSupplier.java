package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;
import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/**
 * Supplies the protection's index when it is a slot whose channel state calls
 * for it; otherwise falls back on the value of the fallback publisher.
 */
final class ProtectionValueSupplier implements ExpressionFunction {
    private ContextId protection;
    private ChannelSet info;
    private Publisher fallback;

    ProtectionValueSupplier(ContextComponentPublishers unused,
                            ContextId protection, ChannelSet info,
                            Publisher fallback) {
        this.protection = protection;
        this.info = info;
        this.fallback = fallback;
    }

    /**
     * See the class comment.
     */
    public final Object evaluate(Publisher[] publishers) {
        // Non-slot protections always use the fallback value.
        if (!protection.isSlot()) {
            return (String) fallback.getValue();
        }
        DeviceStatusView status;
        // An alarmed port, or a non-clear state with both alarm sets present, shows the index
        // instead of the fallback.
        if ((status =
                info.getChannelState(protection)).getPortStatus().isAlarmed()) {
            return String.valueOf(protection.getIndex());
        }
        if (!status.isAllClear() &&
                status.getSecondaryAlarmSet() != ModuleType.NONE && status.getPrimaryAlarmSet() != ModuleType.NONE) {
            return String.valueOf(protection.getIndex());
        }
        return (String) fallback.getValue();
    }
}
