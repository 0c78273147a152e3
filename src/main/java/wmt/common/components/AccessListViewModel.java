package wmt.common.components;

import unnamed.ItemList3;
import unnamed.Preconditions;

import wmt.common.framework.NamedStateHolder;

/**
 * The view of the access list; follows the list's changes.
 */
public final class AccessListViewModel extends wmt.common.framework.MonitoringService {
    private final ItemList3 list;

    public AccessListViewModel(ItemList3 list, NamedStateHolder holder) {
        super(holder);
        Preconditions.requireNonNull(list);
        this.list = list;
        addServiceDependencies(this.list);
        addMonitoredModel(this.list);
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
        notifyModelChangeListeners();
    }
}
