/*
 * Mouse listener that calls saveReport only for a left-button click whose click count is exactly
 * two, on a component that is enabled. A third rapid click has count three and does not save
 * again. The other mouse callbacks do nothing.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** Calls the owner's saveReport on a left-button double click of an enabled component. */
final class DoubleClickListener implements MouseListener
{

    DoubleClickListener(ReportDialog owner)
    {
        this.target = owner;
    }

    public final void mouseClicked(MouseEvent event)
    {
        if (event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 2 && event.getComponent().isEnabled())
            target.saveReport();
    }

    public final void mouseEntered(MouseEvent event)
    {
    }

    public final void mouseExited(MouseEvent event)
    {

    }

    public final void mousePressed(MouseEvent event)
    {

    }

    public final void mouseReleased(MouseEvent event)
    {

    }

    private ReportDialog target;

}
