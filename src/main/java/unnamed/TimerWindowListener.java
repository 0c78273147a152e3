package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Starts the panel's clock refresher, once a second, when its window opens, and stops the timer when
 * the window closes.
 */
final class TimerWindowListener extends WindowAdapter
{
    private final CalendarPanel panel;

    TimerWindowListener(CalendarPanel panel)
    {
        this.panel = panel;
    }

    public final void windowOpened(WindowEvent event)
    {
        try {
            panel.timer.scheduleAtFixedRate(panel.refresher, 0L, 1000L);
        }
        catch (IllegalStateException alreadyScheduledOrCancelled) {
            // the timer was cancelled by a time edit, or the refresher already runs
        }
    }

    public final void windowClosed(WindowEvent event)
    {
        panel.timer.cancel();
    }
}
