package wmt.common.components;

import unnamed.Scope;
import unnamed.StatusSectionPanel;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ProtectedPair;
import wmt.common.sensormodels.LimitsModel;

/**
 * The view model of a protection pair: its protection modes as the status sensor reads them and as
 * the diagnostics model sets them (see {@link ModelAccessor}); ready when both are, and changed
 * whenever one of them changes.
 */
public final class SensorComponentPanel extends MonitoringService
{
    final ProtectedPair sensor;
    final LimitsModel sensorModel;
    final StatusSectionPanel dataModel;

    public SensorComponentPanel(NamedStateHolder holder, Scope scope, LimitsModel status, StatusSectionPanel diagnostics,
            ProtectedPair pair, ModelViewFactory widgets, boolean protectedView)
    {
        super(holder);
        this.sensor = pair;
        this.sensorModel = status;
        this.dataModel = diagnostics;
        addServiceDependencies(status);
        addServiceDependencies(diagnostics);
        addMonitoredModel(status);
        addMonitoredModel(diagnostics);
    }

    protected void onMonitoredModelChange(ParameterEvent event)
    {
        notifyModelChangeListeners(event);
    }
}
