/*
 * Connects tributary controls to a stateful service and a row table. The checked, enabled,
 * availability and setting values are read from and written to the service. Row values such as the
 * active flag, label, level, value pair, speed and duplex live in the source publisher. setActive,
 * onRefresh and updateAsynchronously post tasks to the TransactionManager instead of writing in
 * place. The service is registered both as a dependency and as a monitored model, and only change
 * events from it reach the model change listeners.
 */
package unnamed;

public final class MonitoredModelAdapter extends ModelService implements TributaryControl {
    private StatefulService service;
    portal.publishers.Publisher sourceModel;
    Status cachedValue;
    final portal.publishers.ColumnTable dataPublisher;
    private final portal.publishers.Publisher columnSource;

    public MonitoredModelAdapter(final wmt.common.framework.NamedStateHolder namedStateHolder, final Scope scope, final wmt.common.framework.AlarmAvailabilityComponent alarmAvailabilityComponent, final StatefulService service) {
        super(namedStateHolder, alarmAvailabilityComponent);
        this.cachedValue = null;
        Preconditions.requireNonNull(service);
        this.service = service;
        this.sourceModel = EthernetModeOperation.buildChooser(scope);
        this.dataPublisher = RadioRecordPublisherFactory.createSourcePublisher(scope);
        this.columnSource = RadioRecordPublisherFactory.createCdfPublisher(scope);
        this.registerPublishers(this.dataPublisher, this.columnSource, this.sourceModel);
        this.addServiceDependencies(this.service);
        this.addMonitoredModel(this.service);
    }

    public final boolean isTributaryActive(final int n) {
        // Reads row 0 whatever n is, and a null value there fails the unboxing.
        return ((Boolean)this.dataPublisher.getValue(0, RadioRecordPublisherFactory.activeColumn)).booleanValue();
    }

    public final void setActive(final boolean b) {
        // The new flag is boxed and posted as a column task rather than written into the table
        // here.
        TransactionManager.post(new ColumnValueTask(this, RadioRecordPublisherFactory.activeColumn, Booleans.valueOf(b)));
    }

    public final boolean isChecked() {
        return this.service.isEditable();
    }

    public final void setChecked(final boolean ready) {
        this.service.setValue(ready);
    }

    public final boolean isEnabled() {
        return this.service.clear2();
    }

    public final void setLabel(final int n, final String s) {
        this.dataPublisher.setValue(n, RadioRecordPublisherFactory.labelColumn, s);
    }

    /**
     * count and setLocked read and write the same availability flag on the service.
     */
    public final boolean count() {
        return this.service.isAvailable();
    }

    public final void setLocked(final boolean available) {
        this.service.setAvailable(available);
    }

    public final FailureDetectionMode getSetting() {
        return this.service.getModel();
    }

    public final void setSetting(final FailureDetectionMode model) {
        this.service.setModel(model);
    }

    protected final void onMonitoredModelChange(final wmt.common.framework.ParameterEvent parameterEvent) {
        if (parameterEvent.getSource() == this.service) {
            this.notifyModelChangeListeners();
        }
    }

    protected final void onRefresh() {
        TransactionManager.post(new ModelRefreshTask(this));
    }

    public final void setLevel(final int row, final int level) {
        // The int is wrapped in a Decimal before it is stored in the level column.
        this.dataPublisher.setValue(row, RadioRecordPublisherFactory.levelColumn, new Decimal(level));
    }

    /**
     * Static accessor that fills both value columns of one row from a ValuePair, first then
     * second.
     */
    static void access$1100(final MonitoredModelAdapter adapter, final int row, final wmt.common.components.ValuePair pair) {
        adapter.dataPublisher.setValue(row, RadioRecordPublisherFactory.firstValueColumn, pair.getFirst());
        adapter.dataPublisher.setValue(row, RadioRecordPublisherFactory.secondValueColumn, pair.getSecond());
    }

    final void updateAsynchronously(final Status mode, final PortType[] states) {
        TransactionManager.post(new SettingsApplier(this, mode, states));
    }

    /**
     * Writes the profile's speed and duplex into the row.
     */
    public final void setUtilization(final int n, final wmt.common.components.PortProfile profile) {
        this.dataPublisher.setValue(n, RadioRecordPublisherFactory.displayOptionFlag, profile.getSpeed());
        this.dataPublisher.setValue(n, RadioRecordPublisherFactory.commandKindFlag, profile.getDuplex());
    }
}
