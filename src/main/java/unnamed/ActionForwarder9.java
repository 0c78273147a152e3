package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides the dialog on any action event, whatever its source.
 */
final class ActionForwarder9 implements ActionListener {
  private HidableDialog target;

  ActionForwarder9(HidableDialog dialog) {
    target = dialog;
  }

  public final void actionPerformed(ActionEvent event) {
    target.hideDialog();
  }
}
