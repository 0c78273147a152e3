/*
 * Action listener that hides the dialog it was built with on every action event, whatever the
 * event's source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogHideListener implements ActionListener {
  private HidableDialog target;

  DialogHideListener(HidableDialog dialog) {
    target = dialog;
  }

  public final void actionPerformed(ActionEvent event) {
    target.hideDialog();
  }
}
