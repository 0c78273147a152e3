/*
 * Keeps a header's toggle in step with its source. When RawRegistry.allBound accepts the source's
 * inputs, the toggle is bound to the source's publisher. If the loaded security settings have a
 * user name and are single level, the toggle's component is then disabled.
 */
package unnamed;

import portal.publishers.Publisher;
import portal.publishers.RawRegistry;
import wmt.common.app.SecuritySettings;

final class ActivityUpdater implements Notifiable {

	private OperationalHistoryHeader context;

	ActivityUpdater(OperationalHistoryHeader context) {
		this.context = context;
	}

	/** Updates the value of this result in the model. */
	public final void update () {
		if (RawRegistry.allBound (this.context.source.getInputs())) {
			Publisher result = this.context.source.getPublisher();
			this.context.toggle.bind (result);
			// The settings are loaded twice here, once for each check. The component is only
			// disabled after a bind has happened in this same update.
			if (SecuritySettings.loadSettings().hasUserName() && SecuritySettings.loadSettings().isSingleLevel()) {
		                this.context.toggle.getComponent().setEnabled(Boolean.FALSE.booleanValue());
			}
		}
	}

}
