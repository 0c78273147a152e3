/*
 * Pressing the right arrow key moves the rows selected in the dialog's available table to its
 * selected table. Other keys and typed characters do nothing.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class RightArrowKeyListener extends KeyAdapter {
  private ListSelectionDialog owner;

  RightArrowKeyListener(ListSelectionDialog owner) {
    this.owner = owner;
  }

  public final void keyTyped(KeyEvent e) {
    return;
  }

  public final void keyPressed(KeyEvent e) {
    switch (e.getKeyCode()) {
      case KeyEvent.VK_RIGHT:
        owner.moveSelectedRows(owner.availableTable, owner.selectedTable);
        return;
    }
  }

  public final void keyReleased(KeyEvent e) {
    super.keyReleased(e);
  }
}
