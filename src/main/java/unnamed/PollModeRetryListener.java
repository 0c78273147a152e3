/*
 * Forwards each action event it receives to the state machine's getCurrentKey call.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PollModeRetryListener implements ActionListener {
    
    private FinalCommitStateMachine source;
    
    
    PollModeRetryListener(FinalCommitStateMachine handler) {
        source=handler;
    }
    
    public final void actionPerformed(ActionEvent actionevent) {
        source.getCurrentKey();
    }
}
