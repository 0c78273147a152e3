package wmt.common.gui.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener that cancels a separator dialog.
 */
final class CancelListener implements ActionListener {

    private SeparatorDialog dialog;

    /**
     * Constructs a new cancel listener.
     *
     * @param separatorDialog the dialog to cancel
     */
  CancelListener(SeparatorDialog separatorDialog) {
    dialog = separatorDialog;
  }

  /**
   * accepted is left unchanged, so showDialog() returns false unless OK was pressed first.
   */
  public final void actionPerformed(ActionEvent event) {
    dialog.hideDialog();
  }
}

/* EOF */
