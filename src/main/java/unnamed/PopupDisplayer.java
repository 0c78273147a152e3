/*
 * Shows a popup menu holding a detail row for the browsed cell's row, positions it through the
 * config panel, then moves focus into it.
 */
package unnamed;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

final class PopupDisplayer implements CellBrowseHandler {
  final ConfigPanel owner;

  PopupDisplayer(ConfigPanel owner) {
    this.owner = owner;
  }

  public final void handle(final TableCellRef cell) {
    JComponent detailRow = owner.createDetailRow(cell.getRow());
    JPanel panel = portal.ui.widgets.TimedActionPanel.createBorderPanel();
    panel.add(detailRow, "Center");
    JPopupMenu menu = new JPopupMenu();
    menu.add(panel);
    panel.setLayout(new PopupLayout(this, detailRow, menu, cell));
    // A menu created just above is never visible yet, so this branch runs on each call.
    if (!menu.isVisible()) {
      ConfigPanel.positionPopup(owner, menu, cell);
      // The table is set as the invoker before the menu is shown.
      menu.setInvoker(owner.table.getTable());
      menu.setVisible(true);
      // Focus goes to the default component of the window that holds the shown menu. If there is
      // none, focus stays where it was.
      Window wnd = SwingUtilities.getWindowAncestor(menu);
      Component comp = wnd.getFocusTraversalPolicy().getDefaultComponent(panel);
      if (comp != null)
        comp.requestFocus();
    }
  }
}
