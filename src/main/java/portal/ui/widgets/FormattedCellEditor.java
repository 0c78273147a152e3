/*
 * Table cell editor that edits every cell through one shared JTextField.
 * getTableCellEditorComponent must run before anything else. It records the table, row, column and
 * original value that setValueColored and cancelCellEditing use, and it moves the shared table
 * model listener onto the current table's model. Changes to the field's text go to a document
 * listener chosen by the constructor: TextCommitTask for a plain Format, LookupTask for an
 * AsyncParseFormat. Accepted and rejected input both end in setValueColored, which colours the
 * text black or red. Stopping only notifies listeners, while cancelling first writes the original
 * value back.
 */
package portal.ui.widgets;

import java.awt.Color;
import java.awt.Component;
import java.text.Format;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import unnamed.PassThroughFormat;
import unnamed.SortedSetMap;

public final class FormattedCellEditor implements TableCellEditor {
    public FormattedCellEditor() {
        // PassThroughFormat goes through the private constructor, so the default editor listens
        // with a TextCommitTask.
        this(new PassThroughFormat());
    }

    private FormattedCellEditor(final Format format) {
        this.format = format;
        field.getDocument().addDocumentListener(new TextCommitTask(this));
    }

    public FormattedCellEditor(final AsyncParseFormat parseFormat) {
        this.format = parseFormat;
        // The AsyncParseFormat serves both as the display format and as the parser handed to
        // LookupTask.
        field.getDocument().addDocumentListener(new LookupTask(this, parseFormat));
    }

    /**
     * Writes to the table right away, so the cell already holds the value before editing stops. A
     * value the cell holds already is not written again: the text the editor starts with is parsed
     * too, and a bundle table drops a row written with its free value (a server just added).
     */
    void setValueColored(Object value, Color color) {
        this.value = value;
        field.setForeground(color);
        // Null is handled on its own: a null value is written only when the cell holds something
        // non-null, and any other value is compared with the cell through equals.
        if (value == null ? table.getValueAt(row, column) != null : !value.equals(table.getValueAt(row, column)))
            table.setValueAt(this.value, row, column);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.table = table;
        // Kept so cancelCellEditing and rejectValue can put the cell back as it was when this edit
        // began.
        originalValue = value;
        this.row = row;
        this.column = column;
        field.setText(format.format(value));
        TableModel model = this.table.getModel();
        // tableModel is null before the first edit. Removing before adding keeps the one listener
        // on exactly the model being edited, so moving to another table does not leave it
        // listening on the old model.
        if (tableModel != null) {
            tableModel.removeTableModelListener(tableModelListener);
        }
        tableModel = model;
        tableModel.addTableModelListener(tableModelListener);
        return field;
    }

    @Override
    public Object getCellEditorValue() {
        // value is changed only by setValueColored and is not reset when a new edit starts, so
        // until new text is accepted or rejected this returns what the previous edit left.
        return value;
    }

    @Override
    public boolean isCellEditable(EventObject anEvent) {
        return true;
    }

    @Override
    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }

    @Override
    public boolean stopCellEditing() {
        // Every stop is accepted without a check, because accepted values are already in the
        // table; listeners only receive the stopped event.
        final ChangeEvent event = new ChangeEvent(this);
        listeners.forEachValue(new EditingStoppedNotifier(this, event));
        return true;
    }

    @Override
    public void cancelCellEditing() {
        // setValueColored may already have written new values to the cell, so cancelling writes
        // the original back before listeners hear about it.
        table.setValueAt(originalValue, row, column);
        fireEditingChanged();
    }

    @Override
    public void addCellEditorListener(CellEditorListener l) {
        listeners.add(0, l);
    }

    @Override
    public void removeCellEditorListener(CellEditorListener l) {
        listeners.remove(l);
    }

    void fireEditingChanged() {
        final ChangeEvent event = new ChangeEvent(this);
        listeners.forEachValue(new EditingCanceledNotifier(this, event));
    }

    // Stores a successfully parsed value.
    static void acceptValue(FormattedCellEditor editor, Object value) {
        editor.setValueColored(value, Color.BLACK);
    }

    // Restores the original value and marks the input as invalid.
    static void rejectValue(FormattedCellEditor editor) {
        // Example: with original 5 and text that fails to parse, the cell goes back to 5 (not
        // rewritten if it already holds 5), and the field keeps the typed text in red.
        editor.setValueColored(editor.originalValue, Color.RED);
    }

    final Format format;
    final JTextField field = new JTextField();

    private final SortedSetMap listeners = new SortedSetMap();
    JTable table;
    Object originalValue;
    int row;
    int column;
    Object value;

    private TableModel tableModel;

    /**
     * One listener per editor, moved from model to model by getTableCellEditorComponent.
     */
    private TableModelListener tableModelListener = new EditingTableListener(this);
}
