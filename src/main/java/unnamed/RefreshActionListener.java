package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that passes the source of each action event 
 * to its associated dialog.
 */

final class RefreshActionListener implements ActionListener {

    /**
     * Constructs a <code>RefreshActionListener</code> that listens to the action 
     * of the specified dialog.
     * @param owner the dialog to be controlled by this object
     */

    RefreshActionListener(RestoreConfirmDialog owner) 
    {
		this.owner = owner;
    }
    
    /** 
     * Invoked when an action occurs.
     * @param e the action event to be processed
     */

    public final void actionPerformed(ActionEvent e) {
		// Only the event source is passed; the dialog decides what to do from which component
		// fired.
		RestoreConfirmDialog.handleAction(owner, e.getSource());
    }
    
    /** Target dialog to handle action. */
    
    private RestoreConfirmDialog owner;

}
