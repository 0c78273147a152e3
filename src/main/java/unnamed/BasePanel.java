/*
 * Base Swing panel that builds its component descriptors when a dispatcher arrives and starts or
 * stops its model tracker with the panel lifecycle. Subclasses supply createComponents and may
 * override the hooks; onStart2 and onStop2 run after the tracker is started or stopped.
 */
package unnamed;

import javax.swing.JPanel;

public abstract class BasePanel extends JPanel
    implements ViewListener, PanelComponent {
	private final ModelSetTracker modelTracker;
	private Dispatcher dispatcher;
	private ModelDescriptor[] componentDescriptors;
	private boolean active;

	public BasePanel() {
		this.modelTracker = new ModelSetTracker(this);
		this.componentDescriptors = new ModelDescriptor[0];
		this.active = false;
	}

	public final void onEvent(Dispatcher newDispatcher) {
		Preconditions.requireNonNull(newDispatcher);

		this.dispatcher = newDispatcher;
		// Descriptors are rebuilt on every dispatcher change and stored before being handed to the
		// dispatcher.
		final ModelDescriptor[] newDescription = createComponents();
		this.componentDescriptors = newDescription;

		dispatcher.dispatch(this, componentDescriptors);
	}

	protected abstract ModelDescriptor[] createComponents();

	protected final void dispatch(ModelSet modelSet) {
		this.modelTracker.add(modelSet);
	}

	public final void onStart() {
		this.modelTracker.start();
		onStart2();
	}

	protected void onStart2() {
	}

	public final void onStop() {
		this.modelTracker.stop();
		onStop2();
	}

	protected void onStop2() {
	}

	public void activate() {
		// The active flag is only stored here; subclasses read it through isActive.
		this.active = true;
	}

	public void deactivate() {
		this.active = false;
	}

	protected final boolean isActive() {
		return this.active;
	}

	public void onClose() {
	}

	public final void changeEnabled(boolean enabled) {
		onEnabledChanged(enabled);
	}

	protected void onEnabledChanged(boolean enabled) {
	}

	public String toString() {
		return getClass().getName();
	}
}
