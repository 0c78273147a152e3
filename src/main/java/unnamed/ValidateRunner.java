/*
 * Runnable that revalidates the owner's layout panel, so pending layout changes take effect.
 */
package unnamed;

final class ValidateRunner implements Runnable
{
    ValidateRunner(final ConnectionPopupManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.layout.getPanel().validate();
    }

    private ConnectionPopupManager owner;
}
