package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action to the owning panel.
 */
final class ActionListenerAdapter implements ActionListener
{
    /** Owning panel. */
    private AlarmTreeBrowser owner;

    /**
     * @param owner The panel to notify.
     */
    ActionListenerAdapter(final AlarmTreeBrowser owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent event)
    {
    	// Every action causes a refresh with true, whatever its source or command.
    	owner.refresh(true);
    }
}
