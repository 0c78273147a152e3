package portal.config.circuits;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import unnamed.Notifiable;

/**
 * A one-column table of the ways to split a port range in two. Clicking a row, or pressing Enter on
 * the selected row, records the row in {@link #selectedRow} and runs the action; hovering selects
 * the row under the pointer.
 */
final class RangeTablePanel
{
    final JTable table = new JTable();
    /** The row last chosen; -1 when none. */
    int selectedRow = -1;

    RangeTablePanel(Notifiable action)
    {
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setRange(PortRange.NONE);
        table.addMouseListener(new RowClickListener(this, action));
        table.addMouseMotionListener(new RowHoverListener(this));
        table.addKeyListener(new RowEnterKeyListener(this, action));
        table.registerKeyboardAction(new RowSelectionListener(this, action),
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
    }

    /** Shows the split points of the given range. */
    final void setRange(PortRange range)
    {
        selectedRow = -1;
        table.setModel(new PortRangeTableModel(range));
    }
}
