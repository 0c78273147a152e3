/*
 * Runnable that, when run, has the view handle show the screen in the manager's frame, reading the
 * frame at run time rather than at construction.
 */
package unnamed;

final class ApplyTask
    implements Runnable
{

    public final void run() {
        target.setSourceAndType(owner.frame, argument);
    }

    private ViewHandle target;
    private ScreenIdentifier argument;
    private GuiManager owner;

    ApplyTask(GuiManager manager, ViewHandle view, ScreenIdentifier screen) {
        owner = manager;
        target = view;
        argument = screen;
    }
}
