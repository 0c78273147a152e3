package unnamed;

import java.util.Arrays;
import java.util.List;

import wmt.common.components.SoftwareBundle;
import wmt.common.framework.ConfigSource;
import wmt.common.framework.ConnectionManager;
import wmt.common.framework.LedPanelStatus;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.PhysicalComponent;
import wmt.common.sensormodels.ChannelSet;

/**
 * Controls a software load: holds the chosen bundle and components and tells each chosen
 * component's context the load mode (LOAD_MODE, as ConnectionController does). The progress
 * sensor tells which components may be loaded in a mode and which are still loading.
 */
public final class SoftwareLoadModel extends wmt.common.framework.MonitoringService implements SelectionController2, FtpService {
    private final ConfigSource target;
    private final SoftwareCommitModel commit;
    private final ChannelSet progress;
    private SoftwareBundle bundle = null;
    private PhysicalComponent[] selection = new PhysicalComponent[0];
    private LoadMode mode = null;
    private int pending = 0;

    public SoftwareLoadModel(ConfigSource target, SoftwareCommitModel commit, ChannelSet progress, NamedStateHolder holder) {
        super(holder);
        Preconditions.requireNonNull(target, commit, progress);
        this.target = target;
        this.commit = commit;
        this.progress = progress;
        addServiceDependencies(this.commit);
        addServiceDependencies(this.progress);
        addMonitoredModel(this.progress);
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
        notifyModelChangeListeners();
    }

    public final synchronized void select(SoftwareBundle swb) {
        bundle = swb;
        notifyModelChangeListeners();
    }

    /** Chooses the components and sends the mode to each of them. */
    public final void select(PhysicalComponent[] nodes, LoadMode loadMode) {
        Preconditions.requireNonNull(nodes, loadMode);
        synchronized (this) {
            selection = (PhysicalComponent[]) nodes.clone();
            mode = loadMode;
        }
        TerminalConnection session = ConnectionManager.getInstance().getCurrentSession();
        for (int i = 0; session != null && i < nodes.length; i++) {
            ContextIdentifier context = ContextIdentifier.fromName(nodes[i].getPhysicalLocation().toContextId().getName(), true);
            IntegerAttribute modeData = new IntegerAttribute(context, syviza.definition.AttributeIds.LOAD_MODE, 0);
            modeData.setInt(loadMode.getEncoding());
            synchronized (this) {
                pending++;
            }
            try {
                session.create(new VxListener() {
                    public void handleValue(StateChangeEvent event) {
                        completed();
                    }
                }, null, new Transaction(modeData), RequestFlags.of(GetRequestType.GSET));
            } catch (Exception e) {
                completed();
            }
        }
        notifyModelChangeListeners();
    }

    final void completed() {
        synchronized (this) {
            pending--;
        }
        notifyModelChangeListeners();
    }

    public final void clear() {
        synchronized (this) {
            bundle = null;
            selection = new PhysicalComponent[0];
            mode = null;
        }
        notifyModelChangeListeners();
    }

    /** The descriptions of the chosen components. */
    public final synchronized String[] names() {
        String[] names = new String[selection.length];
        for (int i = 0; i < selection.length; i++) {
            names[i] = selection[i].getDescription();
        }
        return names;
    }

    public final synchronized PhysicalComponent[] getSelectedItems() {
        return (PhysicalComponent[]) selection.clone();
    }

    /** True while a mode is being sent. */
    public final synchronized boolean isBusy() {
        return pending > 0;
    }

    /** True while the terminal to load cannot be reached. */
    public final boolean isReadOnly() {
        return target.getAddress() == null || !commit.isServiceAvailable();
    }

    /** True while a chosen component is still loading. */
    public final boolean isActive() {
        return isCommitting(getSelectedItems());
    }

    public final boolean canSelect(PhysicalComponent[] nodes) {
        return nodes.length > 0 && !isReadOnly() && progress.containsAll(nodes);
    }

    /** The components may be chosen and every one of them is in a state the mode allows. */
    public final boolean canLoad(PhysicalComponent[] nodes, LoadMode loadMode) {
        return canSelect(nodes) && !isBusy() && progress.filterChannels(nodes, loadMode).length == nodes.length;
    }

    /** A choice of components has been made. */
    public final synchronized boolean isReady() {
        return selection.length > 0 && mode != null;
    }

    /** True when one of the components is still loading (orange). */
    public final boolean isCommitting(PhysicalComponent[] nodes) {
        List present = Arrays.asList(progress.getTimeZone2());
        for (int i = 0; i < nodes.length; i++) {
            if (present.contains(nodes[i]) && progress.getChannelState(nodes[i]) == LedPanelStatus.orangeStatus) {
                return true;
            }
        }
        return false;
    }

    public final boolean canRefresh() {
        return !isBusy();
    }
}
