package wmt.common.framework;

import unnamed.AbstractRequestFactory;
import unnamed.ModelLookup;
import unnamed.ContextNameModel;
import unnamed.InterfaceType;
import unnamed.Scope;

/**
 * Protected component that wraps a DAC module and exposes a single NMS channel.
 */
public final class LogicalDacLinkComponent extends AbstractProtectedComponent {
    public LogicalDacLinkComponent(String name, AddressableSource location,
            AbstractRequestFactory requestFactory, ModelLookup context, Scope scope) {
        super(name, location, requestFactory, context, scope);
    }

    public final ModuleType getType() {
        return ModuleType.NSM;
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
