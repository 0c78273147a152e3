/*
 * Presents a LogicalSuperRingComponent as a ModelProvider by mapping each provider call onto the
 * owner. The naming shifts: getName returns the owner's custom name, getDescription its ID,
 * getCustomName its primary ID and getID its secondary ID.
 */
package wmt.common.framework;

import unnamed.ChangeableDataSource;
import unnamed.ComponentId;
import unnamed.ProtectionType;

final class ServiceModelAdapter implements ModelProvider {
    private LogicalSuperRingComponent owner;

    /**
     * The byte parameter is not read; the package constructor below delegates here with 0.
     */
    private ServiceModelAdapter(LogicalSuperRingComponent owner, byte byte0) {
        this.owner = owner;
    }

    /**
     * Always asks the owner with true, whatever flag is. Each fetched model is cast to
     * ServiceAvailability and added as a service dependency of the owner before it is returned.
     */
    public final NamedModel getModel(ComponentId k, ProtectionType modellevel, boolean flag) {
        ServiceAvailability s = (ServiceAvailability) this.owner.getModel(k, modellevel, true);
        this.owner.addServiceDependencies(s);
        return s;
    }

    /**
     * Registers the data source as a model monitored by the owner.
     */
    public final void addModelListener(ChangeableDataSource i) {
        this.owner.addMonitoredModel(i);
    }

    public final String getName() {
        return this.owner.getCustomName();
    }

    public final String getDescription() {
        return this.owner.getID();
    }

    public final PhysicalLocation getPrimaryLocation() {
        return this.owner.getPrimaryPhysicalLocation();
    }

    public final PhysicalLocation getSecondaryLocation() {
        return this.owner.getSecondaryPhysicalLocation();
    }

    public final String getCustomName() {
        return this.owner.getPrimaryID();
    }

    public final String getID() {
        return this.owner.getSecondaryID();
    }

    ServiceModelAdapter(LogicalSuperRingComponent owner) {
        this(owner, (byte) 0);
    }
}
