package unnamed;

/**
 * Called on screen change; reloads the controller only when the screen identifier differs from the
 * current one.
 */
final class BindingOwnerSetter
    implements Callback
{

    private BindingOwnerSetter(ViewController viewcontroller, byte byte0)
    {
        owner = viewcontroller;
    }

    public final void accept(ScreenIdentifier screenidentifier)
    {
        // Null identifiers are rejected only with assertions enabled; otherwise equals throws
        // NullPointerException.
        if(!assertionsDisabled && screenidentifier == null)
            throw new AssertionError();
        if(!screenidentifier.equals(owner.currentModel))
        {
            ViewController.selectPresenter(owner, screenidentifier);
            ViewController.activatePresenter(owner);
        }
        // Stored even when unchanged.
        owner.currentModel = screenidentifier;
    }

    BindingOwnerSetter(ViewController viewcontroller)
    {
        this(viewcontroller, (byte)0);
    }

    private static boolean assertionsDisabled = !ViewController.class.desiredAssertionStatus();
    private ViewController owner;
}
