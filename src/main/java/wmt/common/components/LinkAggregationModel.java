package wmt.common.components;

import unnamed.FrameworkNode;
import unnamed.HandleAccessor;
import unnamed.ModelProvider;
import unnamed.ProtocolFactory;
import unnamed.ReportViewHandler;
import unnamed.ResourceState;
import unnamed.StatefulService;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
 * The model of the Ethernet link aggregation group: ready when the link aggregation option, the
 * unit protection and the switch models are, and changed whenever one of them changes.
 */
public final class LinkAggregationModel extends MonitoringService
{
    public LinkAggregationModel(NamedStateHolder holder, ResourceState device, HandleAccessor vlans, StatefulService option,
            ReportViewHandler protection, ModelProvider ethernetSwitch, FrameworkNode node, ProtocolFactory factory)
    {
        super(holder);
        addServiceDependencies(option);
        addServiceDependencies(protection);
        addServiceDependencies(ethernetSwitch);
        addMonitoredModel(option);
        addMonitoredModel(protection);
        addMonitoredModel(ethernetSwitch);
    }

    protected void onMonitoredModelChange(ParameterEvent event)
    {
        notifyModelChangeListeners(event);
    }
}
