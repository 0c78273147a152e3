package unnamed;

import java.util.List;

/**
 * Combines two bucket managers: each boolean getter picks the first service on true and the second
 * on false, and a change in either one is forwarded to this model's listeners.
 */
public final class DualServiceModel extends wmt.common.framework.MonitoringService
        implements ListSource {

    private final wmt.common.components.SensorBucketManager firstService;
    private final wmt.common.components.SensorBucketManager secondService;

    public DualServiceModel(wmt.common.framework.NamedStateHolder namedstateholder,
                            wmt.common.components.SensorBucketManager s, wmt.common.components.SensorBucketManager s1) {
        super(namedstateholder);
        firstService = s;
        secondService = s1;
        addServiceDependencies(firstService);
        addServiceDependencies(secondService);
        addMonitoredModel(firstService);
        addMonitoredModel(secondService);
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent parameterevent) {
        notifyModelChangeListeners(parameterevent);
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
