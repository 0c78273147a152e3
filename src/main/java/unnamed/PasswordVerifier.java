/*
 * Checks credentials by loading the user's access level from the current connection. If that level
 * passes the isFlag8224 test, it sets the panel's selectedPort to true and succeeds. reset puts
 * the publisher back to ConnectionState.DEFAULT.
 */
package unnamed;

final class PasswordVerifier implements CredentialCheck {

	private portal.publishers.Publisher property;

	private PortSettingsPanel panel;

	PasswordVerifier(PortSettingsPanel panel, portal.publishers.Publisher property) {
		this.panel = panel;
		this.property = property;
	}

	public boolean checkCredentials(String user, char[] password) {

		int level = 0;

		ApplianceConnection connection = null;

		try {
			String s = wmt.common.framework.ConnectionManager.getInstance().getConnection().toString();
			connection = new ApplianceConnection(s);
			level = connection.loadConfig(user, password);
		} catch (Exception e) {
			// On any failure here, level stays 0, and the check below is made with 0.
			e.printStackTrace();

		}

		wmt.common.app.SecuritySettings.loadSettings();
		if ((wmt.common.app.SecuritySettings.isFlag8224(level))) {

			this.panel.selectedPort.setValue(IncrementOperation.toBoolean(true));

			return true;
		}
		return false;
	}

	public void reset() {
		this.property.setValue(new Decimal(ConnectionState.DEFAULT
												  .intValue()));

	}
}
