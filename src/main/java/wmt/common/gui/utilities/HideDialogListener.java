package wmt.common.gui.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * A listener that hides a dialog.
 */
final class HideDialogListener implements ActionListener {

  private JDialog dialog;

  /**
   * Constructs a new hide dialog listener.
   *
   * @param dialog the dialog to hide
   */
  HideDialogListener(JDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Only hides the dialog; whoever showed it is responsible for disposing it.
   */
  public final void actionPerformed(ActionEvent event) {
    dialog.hide();
  }
}

/* EOF */
