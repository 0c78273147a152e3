/*
 * Notification task that resolves the given publisher's encoding through the panel and applies the
 * result, but only once both the panel's enabled publisher and the given publisher are valid.
 */
package unnamed;

final class ChangeApplyTask implements Notifiable {


	private portal.publishers.Publisher property;

	private PortSettingsPanel panel;


	ChangeApplyTask(PortSettingsPanel panel, portal.publishers.Publisher property) {
		this.panel = panel;
		this.property = property;
	}


	public final void run() {

		if (this.panel.enabledPublisher.isValid()) {
			if (this.property.isValid()) {

				PortSettingsPanel.applyResolved(this.panel, PortSettingsPanel.resolveEncoding(this.panel, this.property));
			}
		}
	}

}
