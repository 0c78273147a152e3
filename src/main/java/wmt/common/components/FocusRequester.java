/*
 * Runnable that, when run, asks the owner's password field to take keyboard focus within its
 * window.
 */
package wmt.common.components;

final class FocusRequester
    implements Runnable
{
    private PasswordShownAdapter owner;

    FocusRequester(PasswordShownAdapter owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        owner.passwordField.requestFocusInWindow();
    }
}
