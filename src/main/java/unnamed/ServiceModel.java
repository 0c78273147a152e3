package unnamed;

import wmt.common.framework.ComponentModel;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.PhysicalLocationModel;
import wmt.common.framework.PropertyStore;

/**
 * The services of the terminal over its logical components and their physical locations and
 * properties; available once all three are.
 */
public final class ServiceModel extends wmt.common.framework.MonitoringService {
    private final ComponentModel components;
    private final PhysicalLocationModel locations;
    private final PropertyStore properties;
    private final Scope scope;

    public ServiceModel(NamedStateHolder holder, ComponentModel components, PhysicalLocationModel locations,
            PropertyStore properties, Scope scope) {
        super(holder);
        Preconditions.requireNonNull(components, locations, properties);
        this.components = components;
        this.locations = locations;
        this.properties = properties;
        this.scope = scope;
        addServiceDependencies(this.components);
        addServiceDependencies(this.locations);
        addServiceDependencies(this.properties);
        addMonitoredModel(this.components);
        addMonitoredModel(this.locations);
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
        notifyModelChangeListeners();
    }
}
