/*
 * Contract for checking a user name and password pair, with a reset operation.
 */
package unnamed;

public interface CredentialCheck {
    public void reset();

    public boolean checkCredentials(String userName, char[] password);
}
