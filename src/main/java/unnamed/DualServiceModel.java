/*
 * Monitors two sensor bucket managers and exposes one of them by a boolean flag, true picking the
 * first and false the second, for both the item list and the capacity. Both are registered as
 * service dependencies and monitored models, and a change event from either is passed on unchanged
 * to this model's own change listeners.
 */
package unnamed;

import java.util.List;

public final class DualServiceModel extends wmt.common.framework.MonitoringService
        implements ListSource {

    private final wmt.common.components.SensorBucketManager firstService;
    private final wmt.common.components.SensorBucketManager secondService;

    public DualServiceModel(wmt.common.framework.NamedStateHolder parent,
                            wmt.common.components.SensorBucketManager first, wmt.common.components.SensorBucketManager second) {
        super(parent);
        firstService = first;
        secondService = second;
        addServiceDependencies(firstService);
        addServiceDependencies(secondService);
        addMonitoredModel(firstService);
        addMonitoredModel(secondService);
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
        notifyModelChangeListeners(event);
    }

    public final List getItems(boolean flag) {
        if (flag) {
            return firstService.getItems();
        } else {
            return secondService.getItems();
        }
    }

    public final int getCount(boolean flag) {
        if (flag) {
            return firstService.getCapacity();
        } else {
            return secondService.getCapacity();
        }
    }
}
