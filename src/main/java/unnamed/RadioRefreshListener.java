/*
 * On each action event, tells the state machine to send a register request; the event contents are
 * not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RadioRefreshListener implements ActionListener {
    
    private FinalCommitStateMachine source;
    
    
    RadioRefreshListener(FinalCommitStateMachine handler) {
        source=handler;
    }
    
    public final void actionPerformed(ActionEvent event) {
        source.sendRegisterRequest();
    }
}
