/*
 * Operation that opens a time-chooser dialog and writes the chosen int into the target property as
 * a Decimal. It declares that property as its only operand. The owner panel passed to the
 * constructor is not kept.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.RunnableOperands;

final class ReadTask implements RunnableOperands {
    private PropertyValue target;
    
    ReadTask(LabeledSectionPanel owner, PropertyValue target) {
        this.target = target;
    }
    
    public final void run() {
        TimeChooserDialog dialog = new TimeChooserDialog(false, false);
        try {
            int result = dialog.showDialog();
            // The dialog is disposed on both the success path and the failure path; on
            // InitializationException the target is left unchanged.
            dialog.dispose();
            target.setValue(new Decimal(result));
        }
        catch (InitializationException e) {
            dialog.dispose();
            return;
        }
    }
    
    public final Operand[] getOperands() {
        return new Operand[] { target };
    }
}
