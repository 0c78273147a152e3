/*
 * Notification task that applies an encoding change for the given publisher only when all the
 * widget's bindings are valid, the panel's selectedPort is false, the panel reports no encoding
 * set for the publisher, and the publisher is modified.
 */
package unnamed;

final class ConditionalRefreshTask implements Notifiable {


	private portal.ui.widgets.ComponentBinder widget;

	private portal.publishers.Publisher property;

	private PortSettingsPanel panel;


	ConditionalRefreshTask(PortSettingsPanel panel, portal.ui.widgets.ComponentBinder widget,
						   portal.publishers.Publisher property) {
		this.panel = panel;
		this.widget = widget;
		this.property = property;
	}


	public final void run() {
		if (this.widget.allValid()) {
			if (!(Boolean) this.panel.selectedPort.getValue()) {

				if (!PortSettingsPanel.isEncodingSet(this.panel, this.property)) {

					if (this.property.isModified()) {
						PortSettingsPanel.applyEncodingChange(this.panel, this.property);
					}
				}
			}
		}
	}

}
