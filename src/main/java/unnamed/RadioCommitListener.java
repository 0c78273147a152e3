/*
 * On each action event, prints a trace line to standard output and tells the state machine to send
 * a keep-alive.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the state machine that receives the keep-alive request.
 */
final class RadioCommitListener implements ActionListener {
    
    private FinalCommitStateMachine source;
    
    
    RadioCommitListener(FinalCommitStateMachine handler) {
        source=handler;
    }
    
    public final void actionPerformed(ActionEvent event) {
        System.out.println("RadioCommitDataSource.actionPerformed");
        source.sendKeepAlive();
    }
}
