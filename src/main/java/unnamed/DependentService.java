/*
 * Monitoring service built around an IntegerParameter controller: it creates a ListOwner that
 * tracks holder changes of the controller, registers a RadioResetListener for this service under
 * 32, sets the owner's flag and adds the owner as a dependency.
 */
package unnamed;

import wmt.common.framework.Locatable;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;

public final class DependentService extends MonitoringService
{
    final IntegerParameter controller;

    public DependentService(NamedStateHolder stateHolder, ProtocolFactory protocolFactory, Locatable locatable, IntegerParameter controller)
    {
        // Uses false as the default for the ListOwner flag.
        this(stateHolder, protocolFactory, locatable, controller, false);
    }

    public DependentService(NamedStateHolder stateHolder, ProtocolFactory protocolFactory, Locatable locatable, IntegerParameter controller, boolean flag)
    {
        super(stateHolder);
        this.controller = controller;
        // The controller field is assigned before this line because the HolderChangeTracker is
        // built from it.
        ListOwner owner = new ListOwner(stateHolder, protocolFactory, locatable, new HolderChangeTracker(this.controller));
        owner.register(32, new RadioResetListener(this));
        owner.setFlag(flag);
        addServiceDependencies(owner);
    }

    public final IntegerParameter getController()
    {
        return controller;
    }
}
