/*
 * Modal dialog owned by the given frame; when it is dismissed, it stops the owning GuiManager's
 * session.
 */
package unnamed;

import javax.swing.JFrame;

final class ClosableFrame extends ModalDialog
{

    public final void onDismissed()
    {
        owner.stopSession();
    }

    private GuiManager owner;

    ClosableFrame(GuiManager manager, JFrame parentFrame)
    {
        super(parentFrame);
        owner = manager;
    }
}
