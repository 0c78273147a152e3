package unnamed;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.NamedStateHolder;
import wmt.common.sensormodels.ChannelSet;

/**
 * Commits loaded software on the terminal; follows the load progress of the components.
 */
public final class SoftwareCommitModel extends wmt.common.framework.MonitoringService {
    private final AddressableSource source;
    private final ChannelSet progress;

    public SoftwareCommitModel(AddressableSource source, ChannelSet progress, NamedStateHolder holder) {
        super(holder);
        Preconditions.requireNonNull(source, progress);
        this.source = source;
        this.progress = progress;
        addServiceDependencies(this.progress);
        addMonitoredModel(this.progress);
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
        notifyModelChangeListeners();
    }
}
