/*
 * Closes the owning list selection dialog without setting its chosen result.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisposeActionListener implements ActionListener {
  private ListSelectionDialog owner;

  DisposeActionListener(ListSelectionDialog owner) {
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    owner.dispose();
  }
}
