package unnamed;

import java.util.HashMap;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;

import wmt.common.framework.ContextId;
import wmt.common.framework.ModuleType;

/**
 * Chooses the DPP operation of the scope's framework again whenever the channels or the
 * protection pairs change: a DAC GE slot gets the creator's operation, a protected pair that of
 * its source side, anything else an empty map. The ports need a working module; the maximum is
 * a setting, read whatever state the module is in.
 */
public final class DppStrategyOperator implements TwoWayOperation {
    private final Scope context;
    private final ChannelSet channelSet;
    private final ProtectionPairManager ppManager;
    private final OperationCreator creator;
    private final boolean maximum;

    public DppStrategyOperator(Scope context, ChannelSet channelSet, ProtectionPairManager ppManager,
            OperationCreator creator, boolean maximum) {
        this.context = context;
        this.channelSet = channelSet;
        this.ppManager = ppManager;
        this.creator = creator;
        this.maximum = maximum;
    }

    private TwoWayOperation select(ContextId ctx) {
        if (ctx.isSlot()) {
            DeviceStatusView state = channelSet.getChannelState(ctx);
            if ((maximum || state.isAllClear()) && state.getPrimaryAlarmSet() == ModuleType.DAC_GE) {
                return creator.create(context.withFramework(ctx));
            }
        } else if (ppManager.getProtectionInfo2(ctx).isProtected2()) {
            return select(ppManager.getProtectionInfo2(ctx).getSourceProtection());
        }
        return new ConstantValue(new HashMap());
    }

    public Object operate() {
        return select(context.getContext().getFramework());
    }

    /** The choice follows the channels and pairs; there is nothing to write back. */
    public void inverse(Object value) {
    }

    public Operand[] getOperands() {
        return new Operand[] { channelSet, ppManager };
    }
}
