package wmt.common.framework;

import unnamed.AbstractRequestFactory;
import unnamed.ModelLookup;
import unnamed.ContextNameModel;
import unnamed.InterfaceType;
import unnamed.Scope;

/**
 * Protected component that heads an auxiliary module and exposes a single NMS channel.
 */
public final class LogicalAuxHeadComponent extends AbstractProtectedComponent {
    public LogicalAuxHeadComponent(String name, AddressableSource location,
            AbstractRequestFactory requestFactory, ModelLookup context, Scope scope) {
        super(name, location, requestFactory, context, scope);
    }

    public final ModuleType getType() {
        return ModuleType.AUX_B;
    }

    /**
     * Exposes exactly one channel, so 0 is the only valid index.
     */
    public final int getTotalChannelCount() {
        return 1;
    }

    public final InterfaceType getChannelInterfaceType(int channel) {
        ensureIndexValid(channel);
        return InterfaceType.fromDigit(getPrimaryPhysicalLocation());
    }

    public final String getChannelName(int channel) {
        ensureIndexValid(channel);
        return ContextNameModel.titleWithSuffix(getCustomName(), getID()) + " NMS";
    }
}
