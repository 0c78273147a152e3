/*
 * Every ancestor event, whether added, removed or moved, triggers CalendarPanel.rebindWindow, so
 * the panel re-binds each time its place in the component hierarchy changes.
 */
package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

final class AncestorChangeListener implements AncestorListener {
	private CalendarPanel component;

	AncestorChangeListener(CalendarPanel component) {
		this.component = component;
	}

	@Override
	public void ancestorAdded(final AncestorEvent event) {
		component.rebindWindow();
	}

	@Override
	public void ancestorRemoved(final AncestorEvent event) {
		component.rebindWindow();
	}

	@Override
	public void ancestorMoved(final AncestorEvent event) {
		component.rebindWindow();
	}
}
