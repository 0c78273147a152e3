package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Polls the session state on each tick of the status monitor's timer.
 */
final class RefreshTimerListener implements ActionListener
{
    private final StatusMonitor monitor;

    RefreshTimerListener(StatusMonitor monitor)
    {
        this.monitor = monitor;
    }

    public final void actionPerformed(ActionEvent event)
    {
        StatusMonitor.updateState(monitor);
    }
}
