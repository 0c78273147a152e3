/*
 * Window listener that calls the GuiManager's exit when the window is asked to close; other window
 * events do nothing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ClosingAdapter extends WindowAdapter
{

    public final void windowClosing(WindowEvent windowevent) {
        owner.exit();
    }

    private GuiManager owner;

    ClosingAdapter(GuiManager guimanager) {
        super();
        owner = guimanager;
    }
}
