/*
 * Callback that moves a ViewController to a new screen: the presenter is selected and then
 * activated only when the screen differs from the current model, and the screen is always recorded
 * as current.
 */
package unnamed;

final class BindingOwnerSetter
    implements Callback
{

    private BindingOwnerSetter(ViewController viewController, byte byte0)
    {
        owner = viewController;
    }

    public final void accept(ScreenIdentifier screen)
    {
        // Null is caught here only with assertions enabled for ViewController; otherwise the
        // equals call below throws NullPointerException.
        if(!assertionsDisabled && screen == null)
            throw new AssertionError();
        if(!screen.equals(owner.currentModel))
        {
            ViewController.selectPresenter(owner, screen);
            ViewController.activatePresenter(owner);
        }
        owner.currentModel = screen;
    }

    BindingOwnerSetter(ViewController viewController)
    {
        this(viewController, (byte)0);
    }

    private static boolean assertionsDisabled = !ViewController.class.desiredAssertionStatus();
    private ViewController owner;
}
