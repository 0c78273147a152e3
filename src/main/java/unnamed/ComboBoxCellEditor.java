package unnamed;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;

/**
 * A table cell editor that picks the cell's value from a combo box. The choices are fixed, or
 * asked of an option provider for each edited cell; an empty first row can be offered.
 */
public final class ComboBoxCellEditor extends DefaultCellEditor {
    private final JComboBox comboBox;
    private final Object[] choices;
    private CellOptionSource optionProvider;
    private boolean emptyRow;

    public ComboBoxCellEditor(Object[] choices) {
        this(choices, null, false);
    }

    public ComboBoxCellEditor(Object[] choices, ListCellRenderer renderer) {
        this(choices, renderer, false);
    }

    /** With autoSize, the drop-down list is made as wide as its widest entry. */
    public ComboBoxCellEditor(Object[] choices, ListCellRenderer renderer, boolean autoSize) {
        super(new JComboBox());
        this.comboBox = (JComboBox) editorComponent;
        this.choices = choices;
        if (renderer != null) {
            comboBox.setRenderer(renderer);
        }
        if (autoSize) {
            comboBox.setPrototypeDisplayValue(null);
        }
    }

    /** Asks the provider for the choices of each edited cell (column, row). */
    public final void setOptionProvider(CellOptionSource provider) {
        this.optionProvider = provider;
    }

    /** Offers an empty (null) entry before the choices. */
    public final void enableEmptyRow() {
        this.emptyRow = true;
    }

    public final JComboBox getComboBox() {
        return comboBox;
    }

    public final JComponent getComponent() {
        return comboBox;
    }

    public final Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
        final Object[] options = optionProvider != null ? optionProvider.fetchRows(column, row) : choices;
        final DefaultComboBoxModel model = new DefaultComboBoxModel();
        if (emptyRow) {
            model.addElement(null);
        }
        for (int i = 0; options != null && i < options.length; i++) {
            model.addElement(options[i]);
        }
        comboBox.setModel(model);
        return super.getTableCellEditorComponent(table, value, selected, row, column);
    }
}
