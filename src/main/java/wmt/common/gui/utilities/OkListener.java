package wmt.common.gui.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener that sets the okay flag to true and closes the separator dialog.
 */
final class OkListener implements ActionListener {

  private SeparatorDialog dialog;

  /**
   * Constructs an okay listener.
   *
   * @param separatorDialog the dialog to close
   */
  OkListener(SeparatorDialog separatorDialog) {
    dialog = separatorDialog;
  }

  /**
   * The flag must be set before hiding, because hiding ends the modal show() call in showDialog(),
   * which then reads the flag.
   */
  public final void actionPerformed(ActionEvent event) {
    dialog.accepted = true;
    dialog.hideDialog();
  }
}

/* EOF */
