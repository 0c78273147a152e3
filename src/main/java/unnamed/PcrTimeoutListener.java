/*
 * Action listener that, when fired, sets the load task's current branching operator to
 * Decimal.ONE, and does nothing if no operator is stored yet.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PcrTimeoutListener
    implements ActionListener
{

    public final void actionPerformed(ActionEvent event) {
        if (owner.progress != null)
            owner.progress.setValue(Decimal.ONE);
    }

  
    
    private PcrLoadTask owner;

    PcrTimeoutListener(PcrLoadTask task) {
        owner = task;
    }
}
