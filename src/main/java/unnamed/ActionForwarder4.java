package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionForwarder4
    implements ActionListener
{

    /**
     * Sets the owner's progress operator to one, but only once a publish or subscribe has assigned
     * it.
     */
    public final void actionPerformed(ActionEvent actionevent) {
        if (owner.progress != null)
            owner.progress.setValue(Decimal.ONE);
    }

  
    
    private PcrLoadTask owner;

    ActionForwarder4(PcrLoadTask pcrloadtask) {
        owner = pcrloadtask;
    }
}
