/*
 * Port set service built from a report context and a port holder. The port configuration, the
 * selected port and the source are read from and written to the report context, while the list of
 * ports comes from the port holder. A change in the monitored report context is passed on to this
 * service's own model change listeners.
 */
package unnamed;

/**
 * Model group service for PortSets.
 */
public final class ComposedModel extends wmt.common.framework.MonitoringService implements PortSet {
    private final ReportContext reportContext;
    private PortHolder portHolder;

    public ComposedModel(wmt.common.framework.NamedStateHolder owner, ReportContext context, PortHolder holder) {
        super(owner);
        Preconditions.requireNonNull(new Object[]{context, holder});
        this.reportContext = context;
        this.portHolder = holder;

        addServiceDependencies(reportContext);
        addServiceDependencies(portHolder);
        // Only the report context is registered as monitored; the port holder is only a service
        // dependency.
        addMonitoredModel(reportContext);
    }

    //From PortSet
    public final syviza.definition.CapacityType getPortConfig() {
        return reportContext.count();
    }

    public final void setPort(ProtocolType type) {
        reportContext.setOutput(type);
    }

    public final ProtocolType getPort() {
        return reportContext.getOutput();
    }

    public final ProtocolType[] getPorts() {
        return this.portHolder.getPorts();
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
        notifyModelChangeListeners();
    }

    public final wmt.common.framework.BitRateType getSource() {
        return reportContext.getSource();
    }
}
