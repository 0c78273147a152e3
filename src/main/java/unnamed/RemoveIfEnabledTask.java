/*
 * Notification task that has the panel apply the publisher's encoding once the publisher is valid;
 * while it is invalid, the run does nothing.
 */
package unnamed;

final class RemoveIfEnabledTask implements Notifiable {


	private portal.publishers.Publisher property;

	private PortSettingsPanel panel;


	RemoveIfEnabledTask(PortSettingsPanel panel, portal.publishers.Publisher property) {

		this.panel = panel;
		this.property = property;

	}


	public final void run() {
		if (this.property.isValid()) {

			PortSettingsPanel.applyEncoding(this.panel, this.property);

		}

	}

}
