package unnamed;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.AbstractCellEditor;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor of the circuit size in a table: a spinner, committed when editing stops.
 */
final class SpinnerCellEditor extends AbstractCellEditor implements TableCellEditor {

    private final CircuitTableColumn cellPolicy;
    private final JSpinner spinner = new JSpinner(new CircuitSpinnerModel());

    SpinnerCellEditor(CircuitTableColumn column) {
        this.cellPolicy = column;
        spinner.setEditor(new SpinnerTextField(spinner, true));
    }

    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
        int column) {
        spinner.setValue(value);
        return spinner;
    }

    public final Object getCellEditorValue() {
        return spinner.getValue();
    }

    /** Takes a typed value first; an unparsable one keeps the editor open. */
    public final boolean stopCellEditing() {
        try {
            spinner.commitEdit();
        } catch (ParseException e) {
            return false;
        }
        return super.stopCellEditing();
    }
}
