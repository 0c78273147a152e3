/*
 * Forwards every action event to its report dialog's onAction; the package constructor delegates
 * to a private one whose byte argument is not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReportDialogActionListener implements ActionListener {
   private ReportDialog target;

   private ReportDialogActionListener(ReportDialog target, byte unused) {
      this.target = target;
   }

   public final void actionPerformed(ActionEvent ae) {
      this.target.onAction(ae);
   }

   ReportDialogActionListener(ReportDialog target) {
      this(target, (byte) 0);
   }
}
