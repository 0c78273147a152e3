/*
 * Service model that tracks the loading of each component of a connection. setListener must run
 * before reset or setModel, because both rebuild one ConnectionController per component of that
 * connection: reset restarts the new controllers, while setModel starts them under a new LoadMode.
 * The controllers receive this model and can call the package-private callbacks. Names given to
 * flowFailed gather in pendingNames. Once no controller is running, flowCompleted turns them into
 * committedNames and fires a CommitCompletion event.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.AddressableSource;
import wmt.common.framework.ConfigurableModel;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.PhysicalComponent;
import wmt.radiodist.sensormodels.SoftwareProgressSensorModel;

/**Model for Module Selection Services.
 */
public final class ModuleSelectionModel extends MonitoringService implements ConfigurableModel {
    final static String headerText;
    final static String titleText; 
     
    ConnectionInfo configSource;
    private ConnectionController[] entries;
    String[] committedNames;
    boolean committed;
    List pendingNames;
    LoadMode mode;
    final AddressableSource dataSource;
    /** The load status of each component. */
    final SoftwareProgressSensorModel statusModel;
    /** The terminal the loads go to, named as the connection names it; set by setListener. */
    FrameworkNode target;
    
    static {
	// Both texts are formatted once, at class load, with no arguments.
	headerText = AttributeKeys.header.format(false, new String[] { });
	titleText = AttributeKeys.cancel.format(false, new String[] { });
    }
    
    public ModuleSelectionModel(AddressableSource dataSource, SoftwareProgressSensorModel sensorModels, NamedStateHolder mediator) {
	super(mediator);
	// Both arguments are required. The mediator goes to the super constructor without a check
	// here.
	if (sensorModels == null || dataSource == null) {
	    throw new NullPointerException();
	}
	pendingNames = new ArrayList();
	entries = new ConnectionController[0];
	committedNames = new String[0];
	mode = LoadMode.LOAD_ONLY;
	committed = false;
	this.statusModel = sensorModels;
	this.dataSource = dataSource;
	// Registers the status model as a dependency of this service.
	addServiceDependencies(statusModel);
    }
    
    public final void setListener(ConnectionInfo configSource) {
	if (configSource == null) {
	    throw new NullPointerException();
	}
	this.configSource = configSource;
	this.target = new FrameworkNode(wmt.common.framework.ContextId.TERMINAL, configSource.getTerminalName());
    }

    /**
     * True as soon as any controller reports paused; false when there are no entries.
     */
    public final boolean isActive() {
	for (int i=0; i<entries.length; i++) {
	    if (entries[i].isPaused()) {
		return true;
	    }
	}
	return false;
    }
    
    public final LoadMode getModel() {
	return mode;
    }
    
    /**
     * Clears the previous run's state and stops the old controllers before building fresh ones, so
     * controllers from an earlier run do not keep running alongside the new ones.
     */
    public final void reset() {
	mode = LoadMode.LOAD_ONLY;
	committed = false;
	pendingNames.clear();
	resetEntries();
	createEntries();
	for (int i=0; i<entries.length; i++) {
	    entries[i].restart();
	}
    }

    /**
     * Performs the same rebuild as reset but under the given mode, and the new entries are started
     * rather than restarted.
     */
    public final void setModel(LoadMode model) {
	mode = model;
	committed = false;
	pendingNames.clear();
	resetEntries();
	createEntries();
	for (int i=0; i<entries.length; i++) {
	    entries[i].start();
	}
    }

    public final String[] getNames() {
	return committedNames;
    }

    public final boolean isEnabled() {
	return committed;
    }

    final void fireCommitCompletion() {
	notifyModelChangeListeners("CommitCompletion", Boolean.TRUE);
    }
    
    /**
     * While any controller is still running, flowCompleted and clearCommittedNames do not publish.
     */
    final boolean hasPendingChanges() {
	for (int i=0; i<entries.length; i++) {
	    if (entries[i].isRunning()) {
		return true;
	    }
	}
	return false;
    }
    
    private void createEntries() {
	PhysicalComponent[] modules = configSource.getComponents();
 	// Creates one controller per component, in the connection's order; an empty component list
 	// yields no entries.
 	entries = new ConnectionController[modules.length];
 	for (int i=0; i<entries.length; i++) {
 	    PhysicalComponent c = modules[i];
 	    entries[i] = new ConnectionController(this, c);
 	}
    }

    /**
     * Only stops the controllers; createEntries replaces the array afterwards.
     */
    private void resetEntries() {
	for (int i=0; i<entries.length; i++) {
	    ConnectionController controller = entries[i];
	    controller.stop();
	}
    }

    /**
     * Names accumulate across failures, duplicates included, until reset or setModel clears the
     * list.
     */
    final void flowFailed(String[] names) {
	for (int i=0; i<names.length; i++) {
	    pendingNames.add(names[i]);
	}
    }

    /**
     * With two controllers, for example, the first one to finish sees the other still running and
     * nothing happens. The last one to finish copies the pending names, sets committed and fires
     * the event.
     */
    final void flowCompleted() {
	if (!hasPendingChanges()) {
	    committedNames = (String[])pendingNames.toArray(new String[pendingNames.size()]);
	    committed = true;
	    fireCommitCompletion();
	}
    }

    /** A flow failed: its messages are published once no entry is running. */
    final void updatePage() {
	flowCompleted();
    }

    /**
     * Empties the committed names and also fires CommitCompletion, again only when no controller
     * is running.
     */
    final void clearCommittedNames() {
	if (!hasPendingChanges()) {
	    committedNames = new String[0];
	    committed = false;
	    fireCommitCompletion();
	}
    }

    /**
     * Tells listeners that sending has begun, through a CommitSending event.
     */
    final void flowAnnounced() {
	notifyModelChangeListeners("CommitSending", Boolean.TRUE);
    }
}
