package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionDelegate3 implements ActionListener
{
    private StatusIndicator target;

    ActionDelegate3(StatusIndicator target)
    {
        this.target = target;
    }

    /**
     * Each action event makes the indicator blink once.
     */
    public final void actionPerformed(ActionEvent e)
    {
        target.blink();
    }
}
