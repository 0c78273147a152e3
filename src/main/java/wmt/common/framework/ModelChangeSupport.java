/*
 * Keeps a set of ModelChangeListeners without duplicates and notifies them, either with one
 * prepared ParameterEvent or with any event passed in. The prepared event is built once in the
 * constructor and reused for every fireModelChanged call.
 */
package wmt.common.framework;

import javax.swing.event.EventListenerList;

import unnamed.Preconditions;

/**
 * Utility Class for managing ModelChangeListeners and firing model change
 * events when models change
 */
public final class ModelChangeSupport {
	private EventListenerList listeners = new EventListenerList();

	private ParameterEvent event = null;

	/**
	 * Without arguments, the support object itself is the event source.
	 */
	public ModelChangeSupport() {
		this.createEvent(this, "DefaultModelChangeEvent");
	}

	public ModelChangeSupport(Object source, String keyBase) {
		this.createEvent(source, keyBase);
	}

	private void createEvent(Object source, String keyBase) {
		this.event = new ParameterEvent(source, keyBase);
	}

	public final void addModelChangeListener(ModelChangeListener l) {
		Preconditions.requireNonNull(l);

		// prevent an instance from being added more than once
		this.listeners.remove(ModelChangeListener.class, l);
		this.listeners.add(ModelChangeListener.class, l);
	}

	public final void removeModelChangeListener(ModelChangeListener l) {
		Preconditions.requireNonNull(l);
		this.listeners.remove(ModelChangeListener.class, l);
	}

	public final void fireModelChanged() {
		assert this.event != null;
		this.fireEvent(this.event);
	}

	public final void fireEvent(ParameterEvent event) {
		assert event != null;

		Object[] listeners = this.listeners.getListenerList();

		// The listener list holds class and listener in pairs, so the loop steps by two from the
		// end. The last listener added is notified first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ModelChangeListener.class) {
				((ModelChangeListener) listeners[i + 1]).modelChanged(event);
			}
		}
	}
}
