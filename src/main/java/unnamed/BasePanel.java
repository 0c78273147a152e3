package unnamed;

import javax.swing.JPanel;

public abstract class BasePanel extends JPanel
    implements ViewListener, PanelComponent {
	private final ModelSetTracker dispatcher;
	private Dispatcher dispatcher2;
	private ModelDescriptor[] componentDescriptors;
	private boolean threadId;

	public BasePanel() {
		this.dispatcher = new ModelSetTracker(this);
		this.componentDescriptors = new ModelDescriptor[0];
		this.threadId = false;
	}

	/**
	 * Rebuilds the component descriptors on every event before handing them to the dispatcher.
	 */
	public final void onEvent(Dispatcher descriptor) {
		Preconditions.requireNonNull(descriptor);

		this.dispatcher2 = descriptor;
		final ModelDescriptor[] newDescription = createComponents();
		this.componentDescriptors = newDescription;

		dispatcher2.dispatch(this, componentDescriptors);
	}

	protected abstract ModelDescriptor[] createComponents();

	protected final void dispatch(ModelSet modelSet) {
		this.dispatcher.add(modelSet);
	}

	/**
	 * The tracker starts before the subclass hook, and stops before it on onStop.
	 */
	public final void onStart() {
		this.dispatcher.start();
		onStart2();
	}

	protected void onStart2() {
	}

	public final void onStop() {
		this.dispatcher.stop();
		onStop2();
	}

	protected void onStop2() {
	}

	/**
	 * Only flips the flag read by isActive; no start or stop happens here.
	 */
	public void activate() {
		this.threadId = true;
	}

	public void deactivate() {
		this.threadId = false;
	}

	protected final boolean isActive() {
		return this.threadId;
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
