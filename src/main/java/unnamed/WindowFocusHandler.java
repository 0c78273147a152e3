package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * When the window that owns the hint's popup gets the focus again, brings the popup back to the
 * front.
 */
final class WindowFocusHandler implements WindowFocusListener
{
    private final PopupHint hint;

    WindowFocusHandler(PopupHint hint)
    {
        this.hint = hint;
    }

    public final void windowGainedFocus(WindowEvent event)
    {
        PopupHint.access$1200(hint);
    }

    public final void windowLostFocus(WindowEvent event)
    {
    }
}
