/*
 * Each listener carries a fixed index, fixed at construction, and applies that state index on the
 * state machine whenever its action fires, e.g. one listener per choice.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RadioSelectListener implements ActionListener {
    
    private int            index;
    private FinalCommitStateMachine source;
    
    
    RadioSelectListener(FinalCommitStateMachine handler,int i) {
        source=handler;
        index=i;
    }
    
    public final void actionPerformed(ActionEvent event) {
        source.applyState(index);
    }
}
