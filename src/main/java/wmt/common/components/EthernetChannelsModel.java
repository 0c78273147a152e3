package wmt.common.components;

import unnamed.CircuitBackedService;
import unnamed.MeterSource;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
 * The view model of the Ethernet channels: ready when the channels' meter source and the circuit
 * type model are, and changed whenever either changes.
 */
public final class EthernetChannelsModel extends MonitoringService
{
    public EthernetChannelsModel(NamedStateHolder holder, MeterSource channels, CircuitBackedService circuitType)
    {
        super(holder);
        addServiceDependencies(channels);
        addServiceDependencies(circuitType);
        addMonitoredModel(channels);
        addMonitoredModel(circuitType);
    }

    protected void onMonitoredModelChange(ParameterEvent event)
    {
        notifyModelChangeListeners(event);
    }
}
