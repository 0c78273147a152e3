/*
 * Reacts to changes of a Boolean readiness publisher. When the publisher is valid and true, the
 * browser refreshes its navigation and the back, forward, home and print buttons are enabled. In
 * every other case those buttons are disabled.
 */
package unnamed;

final class ButtonStateUpdater implements Notifiable {
	ButtonStateUpdater(AlarmTreeBrowser panel, portal.publishers.Publisher aReady) {
		this.panel = panel;
		this.ready = aReady;
	}

	public final void onChange() {
		if (ready.isValid() && ((Boolean)ready.getValue()).booleanValue()) {
			panel.refreshNavigation();
		}

		boolean displayed = ready.isValid() && ((Boolean)ready.getValue()).booleanValue();
		
		panel.backButton.setEnabled(displayed);
		panel.forwardButton.setEnabled(displayed);
		panel.homeButton.setEnabled(displayed);
		panel.printButton.setEnabled(displayed);
	}

	private AlarmTreeBrowser panel;
	private portal.publishers.Publisher ready;
}
