/*
 * Action listener that makes the status indicator blink once for each action event it receives.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StatusBlinkListener implements ActionListener
{
    private StatusIndicator target;

    StatusBlinkListener(StatusIndicator target)
    {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent e)
    {
        target.blink();
    }
}
