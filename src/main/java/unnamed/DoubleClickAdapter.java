/*
 * Accepts the picker dialog's selection on any mouse press whose click count exceeds one; single
 * presses do nothing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickAdapter extends MouseAdapter {
  private ListPickerDialog owner;

  DoubleClickAdapter(ListPickerDialog listPickerDialog) {
    this.owner = listPickerDialog;
  }

  public final void mousePressed(MouseEvent event) {
    if (event.getClickCount() > 1) {
      owner.acceptSelection();
      return;
    }
  }
}
