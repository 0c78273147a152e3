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
 * Controls a software load: holds the chosen bundle and components and has the commit model
 * (ModuleSelectionModel) run the load mode on each chosen component. The progress
 * sensor tells which components may be loaded in a mode and which are still loading.
 */
public final class SoftwareLoadModel extends wmt.common.framework.MonitoringService implements SoftwareSelectionController, FtpService, ConnectionInfo {
    private final ConfigSource target;
    private final ModuleSelectionModel commit;
    private final ChannelSet progress;
    private SoftwareBundle bundle = null;
    private PhysicalComponent[] selection = new PhysicalComponent[0];
    private LoadMode mode = null;
    /** Serves the pack the terminal loads; started at the first commit that sends one. */
    private wmt.common.framework.SoftwareFtpServer ftp;
    private SoftwareBundle served;

    public SoftwareLoadModel(ConfigSource target, ModuleSelectionModel commit, ChannelSet progress, NamedStateHolder holder) {
        super(holder);
        Preconditions.requireNonNull(target, commit, progress);
        this.target = target;
        this.commit = commit;
        this.progress = progress;
        addServiceDependencies(this.commit);
        addServiceDependencies(this.progress);
        addMonitoredModel(this.progress);
        addMonitoredModel(this.commit);
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
        notifyModelChangeListeners();
    }

    public final synchronized void select(SoftwareBundle swb) {
        bundle = swb;
        notifyModelChangeListeners();
    }

    /**
     * Chooses the components and hands them to the commit model, which runs the load in the mode
     * on each of them (ConnectionController). A mode that sends the pack first serves it over FTP
     * from this client, started at the first such commit, for the terminal to pull.
     */
    public final void select(PhysicalComponent[] nodes, LoadMode loadMode) {
        Preconditions.requireNonNull(nodes, loadMode);
        synchronized (this) {
            selection = nodes.clone();
            mode = loadMode;
        }
        TerminalConnection session = ConnectionManager.getInstance().getCurrentSession();
        if (loadMode.isActivating() && bundle != null && served != bundle && session != null) {
            if (ftp != null) {
                ftp.stop();
            }
            String user = wmt.common.app.SecuritySettings.loadSettings() == null ? null : wmt.common.app.SecuritySettings.loadSettings().getUserName();
            ftp = new wmt.common.framework.SoftwareFtpServer(user == null || user.length() == 0 ? "anonymous" : user, bundle);
            try {
                ftp.start(session.getLocalAddress());
                served = bundle;
            } catch (Exception e) {
                e.printStackTrace();
                ftp = null;
                served = null;
                return;
            }
        }
        commit.setListener(this);
        commit.setModel(loadMode);
        notifyModelChangeListeners();
    }

    public final void clear() {
        synchronized (this) {
            bundle = null;
            selection = new PhysicalComponent[0];
            mode = null;
        }
        commit.clearCommittedNames();
        notifyModelChangeListeners();
    }

    /** The descriptions of the chosen components. */
    public final String[] names() {
        return commit.getNames();
    }

    public final synchronized PhysicalComponent[] getSelectedItems() {
        return selection.clone();
    }

    /** True while the commit of a load is still running on a component. */
    public final boolean isBusy() {
        return commit.hasPendingChanges();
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

    /** The commit of the chosen components has ended. */
    public final boolean isReady() {
        return commit.isEnabled();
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

    // ConnectionInfo: the terminal and the load ModuleSelectionModel's controllers send to it

    public final synchronized PhysicalComponent[] getComponents() {
        return getSelectedItems();
    }

    public final String getTerminalName() {
        return target.getDisplayName();
    }

    public final String getSiteName() {
        return target.getTitle();
    }

    public final String getDescription() {
        return target.getTitle();
    }

    public final String getIpAddress() {
        return String.valueOf(target.getAddress());
    }

    public final java.net.InetSocketAddress getSocketAddress() {
        TerminalConnection session = ConnectionManager.getInstance().getCurrentSession();
        return session == null ? null : new java.net.InetSocketAddress(session.getAddress(), 0);
    }

    /** The pack's version. */
    public final synchronized String getRelease() {
        return bundle == null ? "" : bundle.getInfo().toString();
    }

    /** Not known to the client: the terminal keeps the version it replaces (guess). */
    public final String getOldVersion() {
        return "";
    }

    public final String getNewVersion() {
        return getRelease();
    }

    public final synchronized String getReleaseFileName() {
        return bundle == null ? "" : bundle.getBdfName();
    }

    public final java.net.InetSocketAddress getFileServerAddress() {
        return ftp == null ? null : new java.net.InetSocketAddress(ftp.getAddress(), ftp.getPort());
    }
}
