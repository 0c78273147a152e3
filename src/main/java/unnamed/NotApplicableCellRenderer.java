package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import portal.publishers.ColumnTable;

/**
 * Renders editable cells through the column's delegate renderer and
 * non-editable cells as a disabled "n/a" label.
 *
 */
  final class NotApplicableCellRenderer extends DefaultTableCellRenderer {
    
    private ColumnTable bundles;
    private DelegatingColumnSpec editorSource;

    /**
     * Constructor that takes the column spec providing the delegate renderer
     * and the bundle table.
     */
    NotApplicableCellRenderer(
      final DelegatingColumnSpec editorSource, final ColumnTable bundles) {
      this.editorSource = editorSource;
      this.bundles = bundles;
    }
    
    final public Component getTableCellRendererComponent(JTable table, Object value, 
    boolean isSelected, boolean hasFocus, int row, int column) {

      // Whether a cell is editable decides the rendering: editable cells use the delegate renderer
      // and the rest show a disabled, centered "n/a".
      final boolean CLOCK_SOURCE_EDITABLE = table.isCellEditable(
        row, column);

      if(CLOCK_SOURCE_EDITABLE) {
        // A delegate renderer is created for every call instead of being cached.
        return editorSource.delegate.createRenderer(this.bundles)
          .getTableCellRendererComponent(table, value, isSelected, 
          hasFocus, row, column);
      } else {
        JLabel label = (JLabel)super.getTableCellRendererComponent(table, 
        "n/a", isSelected, hasFocus, row, column);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setEnabled(false);
        return label;
      }
    }
  }
