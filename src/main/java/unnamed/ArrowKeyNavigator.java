/*
 * Moves or widens the panel's left-edge interval with the arrow keys: plain Right or Left shifts
 * both ends by one, and Shift+Right or Shift+Left moves only the end. After any key press,
 * including keys other than the arrows, the interval is clamped to the panel's row bounds and
 * stored again through setRange.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public final class ArrowKeyNavigator extends KeyAdapter
{
    private ViewComponent panel;
    
    public ArrowKeyNavigator(ViewComponent panel) {
        this.panel = panel;
    }
    
    public final void keyPressed(KeyEvent event) {
        boolean shiftDown = (event.getModifiers() & KeyEvent.SHIFT_MASK) != 0;
        Interval selection = panel.getLeftEdge().getCurrent();
        switch (event.getKeyCode()) {
            case KeyEvent.VK_RIGHT :
                if (shiftDown) {
                    // Example: with Shift held, Right turns [3,5] into [3,6]; without Shift it
                    // becomes [4,6].
                    selection = shift(selection, 0, 1);
                } else {
                    selection = shift(selection, 1, 1);
                }
                break;
            case KeyEvent.VK_LEFT :
                if (shiftDown) {
                    selection = shift(selection, 0, -1);
                } else {
                    selection = shift(selection, -1, -1);
                }
                break;
        }
        // Keep the selection within the panel's bounds.
        selection = selection.restrictTo(panel.getRowBounds().getStartIndex(), panel.getRowBounds().getEndIndex());
        panel.getLeftEdge().setRange(selection);
    }

    /**
     * Builds a new Interval from the shifted ends and leaves the argument as it was.
     */
    private static Interval shift(Interval range, int startShift, int endShift) {
        int start = range.getStart() + startShift;
        int end = range.getEnd() + endShift;
        return new Interval(start, end);
    }
}
