package unnamed;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * Edits a cell of a {@link ButtonCellEditorBase} column through the column's button: the cell's
 * value and position are handed to the column, and the button is the editor component.
 */
final class CheckBoxCellEditor extends DefaultCellEditor
{
    private final ButtonCellEditorBase owner;

    CheckBoxCellEditor(ButtonCellEditorBase owner, JCheckBox checkBox)
    {
        super(checkBox);
        this.owner = owner;
        setClickCountToStart(1);
    }

    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
        int column)
    {
        owner.value = value;
        owner.owner = new TableCellRef(owner, row, column, table);
        owner.ellipsisButton.setEnabled(owner.isEnabledAt(value, row, column));
        return owner.ellipsisButton;
    }

    public final Object getCellEditorValue()
    {
        return owner.value;
    }
}
