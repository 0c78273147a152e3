/*
 * Attaches a change listener to a set of named models and tracks their subscription through a
 * ProgressTracker and a ServiceBinder until detached. bind must run before refresh or detach,
 * because detach walks the models array that bind stores. If the owner does not accept the
 * binding, bind detaches at once.
 */
package unnamed;

import wmt.common.framework.ModelChangeListener;
import wmt.common.framework.NamedModel;
import wmt.common.framework.ProgressTracker;
import wmt.common.framework.ServiceBinder;
import wmt.common.framework.TrackerListener;

final class ModelBinding {
	private final JobRegistryHandle owner;
	private NamedModel[] models;
	private final ServiceBinder changeDispatcher = new ServiceBinder(this);
	final ProgressTracker modelHolder = new ProgressTracker();
	private final ModelChangeListener listener;
	boolean pending = false;
	private boolean disposed = false;
	
	public ModelBinding(JobRegistryHandle owner, ModelChangeListener listener) {
		Preconditions.requireNonNull(owner, listener);
		this.owner = owner;
		this.listener = listener;
	}
	
	public final void bind(NamedModel[] models, ErrorPanelController parent) {
		this.models = models;
		for (int i = 0; i < models.length; ++i) {
			models[i].addModelChangeListener(listener);
		}
		modelHolder.reset();
		modelHolder.addListener(new SubscriptionTracker(this, parent));
		// This local TrackerListener shadows the listener field: the field, a ModelChangeListener,
		// went onto each model above, while this tracker child goes to the dispatcher.
		TrackerListener listener = modelHolder.createChild();
		modelHolder.start();
		changeDispatcher.register(models, new TrackerListener[] {listener});
		// Checked after registration, so a rejected binding still registers and then fully unwinds
		// through detach.
		if (shouldDetach()) {
			detach();
		}
	}
	
	public final void refresh() {
		detach();
	}
	
	public final boolean isDisposed() {
		return disposed;
	}
	
	public final boolean isPending() {
		return pending;
	}
	
	final boolean shouldDetach() {
		if (!owner.accepts(this)) {
			return true;
		}
		return false;
	}
	
	final void detach() {
		for (int i = 0; i < models.length; ++i) {
			models[i].removeModelChangeListener(listener);
		}
		modelHolder.notifyChildren();
		changeDispatcher.deregisterAll();
		disposed = true;
		// The owner is told last, after listeners are removed, the dispatcher is cleared and
		// disposed is set.
		owner.perform(this);
	}
	
	// Marks the binding as pending; the flag argument is not used.
	static boolean access$1100(ModelBinding binding, boolean value) {
		binding.pending = true;
		return true;
	}
}
