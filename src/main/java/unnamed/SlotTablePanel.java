package unnamed;

import javax.swing.JPanel;

/**
 * A panel with a table of slot sets, the owner a {@link SlotSetCellRenderer} is made for (the
 * renderer does not use it). Nothing in the tree builds one.
 */
final class SlotTablePanel extends JPanel {
}
