package unnamed;

/**
 * Checks the user name and password entered in the login dialog with the device.
 */
final class LoginDialogListener implements CredentialCheck {

    private final ApplianceConnection connection;

    LoginDialogListener(ApplianceConnection connection) {
        this.connection = connection;
    }

    public final void reset() {
        // Cancelled: the session stays logged out.
    }

    public final boolean checkCredentials(String userName, char[] password) {
        return connection.verify(userName, password) != 0;
    }
}
