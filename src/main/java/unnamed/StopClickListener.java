/*
 * Starts the carousel of its DelayedRefreshPanel each time the action fires, leaving the timer and
 * pause state untouched.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopClickListener implements ActionListener
{
    private DelayedRefreshPanel owner;

    StopClickListener(DelayedRefreshPanel container)
    {
        this.owner = container;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.owner.carousel.start();
    }
}
