package portal.publishers;

import unnamed.ModelDescriptor;
import unnamed.ComponentId;
import unnamed.ProtectionType;
import unnamed.ProtocolFactory;
import wmt.common.framework.ContextId;

/**
 * Publishers of the terminal's event history, from a registry's component models.
 */
public final class RegistryPublishers
{
    private RegistryPublishers()
    {
    }

    /** @return A publisher of the items of the terminal's correlated alarm log. */
    public static Publisher createEventPublisher(ProtocolFactory registry)
    {
        return registry.createPublisher(new ModelDescriptor(ComponentId.terminalCorrelatedAlarmLogModel,
            ProtectionType.LEVEL_A), ContextId.TERMINAL, false, new ValueAccessorFactory());
    }

    /** @return A publisher of the filter that leaves out what the history clear removed. */
    public static Publisher createFilterPublisher(ProtocolFactory registry)
    {
        return registry.createPublisher(new ModelDescriptor(ComponentId.historyClearModel,
            ProtectionType.LEVEL_A), ContextId.TERMINAL, false, new HistoryClearFilterFactory());
    }
}
