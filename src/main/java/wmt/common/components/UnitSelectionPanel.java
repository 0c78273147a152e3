package wmt.common.components;

import unnamed.DataTable;
import unnamed.ResultView;
import unnamed.RowSource4;
import unnamed.Scope;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
 * The view model of the tributary performance: ready when the tributaries, their performance rows
 * and the status view are, and changed whenever one of them changes.
 */
public final class UnitSelectionPanel extends MonitoringService
{
    public UnitSelectionPanel(NamedStateHolder holder, Scope scope, DataTable tributaries, RowSource4 performance, ResultView status)
    {
        super(holder);
        addServiceDependencies(tributaries);
        addServiceDependencies(performance);
        addServiceDependencies(status);
        addMonitoredModel(tributaries);
        addMonitoredModel(performance);
        addMonitoredModel(status);
    }

    protected void onMonitoredModelChange(ParameterEvent event)
    {
        notifyModelChangeListeners(event);
    }
}
