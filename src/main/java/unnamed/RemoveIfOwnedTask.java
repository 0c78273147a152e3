/*
 * Notification task that applies the publisher's encoding through the panel only when the
 * publisher is valid and the panel reports it as the default encoding.
 */
package unnamed;

final class RemoveIfOwnedTask implements Notifiable {


	private portal.publishers.Publisher value;

	private PortSettingsPanel panel;


	RemoveIfOwnedTask(PortSettingsPanel panel, portal.publishers.Publisher value) {
		this.panel = panel;
		this.value = value;
	}


	public final void run() {

		if (this.value.isValid()) {
			if (PortSettingsPanel.isDefaultEncoding(this.panel, this.value)) {

				PortSettingsPanel.applyEncoding(this.panel, this.value);
			}
		}
	}

}
