/*
 * Edits decimal table cells with a spinner bounded by a property value's minimum and maximum. When
 * the model marks a cell non-editable, it shows a read-only text field instead. The value seen
 * when editing began is kept, and it is returned whenever the typed text cannot be used. Enter in
 * the spinner's text field is bound to a StopEditingAction for this editor. Stop and cancel notify
 * every registered listener.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public final class NumericCellEditor implements TableCellEditor {
    /**
     * Refers to the spinner built for the latest editable cell. It is null until the first one is
     * built.
     */
    DecimalSpinner editorField;
    private PropertyValue valueSource;
    /**
     * Value at the start of the current edit, returned when the typed text cannot be used.
     */
    private Decimal currentValue;
    private List listeners = new ArrayList();
    private final int columns;
    private String toolTip;
    private final BigDecimal step;
    private static boolean assertionsOff;
    private static Class editorClass;

    public NumericCellEditor(PropertyValue valueSource, int columns, BigDecimal step) {
        super();
        this.valueSource = valueSource;
        this.columns = columns;
        this.step = step;
    }

    /**
     * Adds 1 set to the requested scale to BigDecimalMath.scale applied to 10 with the same scale.
     */
    public static BigDecimal powerOfTenStep(int scale) {
        return BigDecimalMath.add(BigDecimalMath.fromInt(1).setScale(scale), BigDecimalMath.scale(BigDecimalMath.fromInt(10), scale));
    }

    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Decimal decimal;
        // With assertions enabled, the value must be a Number or the model's placeholder.
        if (!assertionsOff && !(value instanceof Number) && value != HeaderRowTableModel.placeholder)
            throw new AssertionError();
        // A placeholder cell starts at the property's minimum rather than a value of its own.
        decimal = value == HeaderRowTableModel.placeholder ? this.valueSource.getMinimum() : (Decimal)value;
        this.currentValue = decimal;
        if (table.getModel().isCellEditable(row, column)) {
            int i2 = row;
            NumericCellEditor editor1 = this;
            DecimalSpinner spinner;
            (spinner = new DecimalSpinner(editor1.columns)).getTextField2().setHorizontalAlignment(SwingConstants.RIGHT);
            // The model receives the step and the property's minimum and maximum before the cell
            // value is put into the spinner below.
            BigDecimalSpinnerModel model;
            (model = (BigDecimalSpinnerModel)spinner.getModel()).setValueDirect(editor1.step);
            model.setCurrent((Comparable)editor1.valueSource.getMinimum().bigDecimalValue());
            model.setMaximum(editor1.valueSource.getMaximum().bigDecimalValue());
            // A width of 0 with a fixed height of 24 leaves the width to the panel's horizontal
            // fill.
            spinner.setMinimumSize(new Dimension(0, 24));
            spinner.setPreferredSize(new Dimension(0, 24));
            spinner.setMaximumSize(new Dimension(0, 24));
            // While the text field has focus, Enter runs the end-edit action in place of the
            // field's own binding.
            JTextField field;
            InputMap inputMap;
            (inputMap = (field = spinner.getTextField2()).getInputMap(JComponent.WHEN_FOCUSED)).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "EndEditAction");
            ActionMap actionMap;
            (actionMap = field.getActionMap()).put("EndEditAction", new StopEditingAction(editor1));
            editor1.editorField = spinner;
            editor1.editorField.setValue(decimal.bigDecimalValue());
            JPanel panel;
            (panel = new JPanel()).setBorder(null);
            // The panel takes the text field's background, so the cell looks uniform around the
            // spinner.
            panel.setBackground(editor1.editorField.getTextField2().getBackground());
            panel.setLayout(new GridBagLayout());
            panel.add(editor1.editorField, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            panel.addFocusListener(new CellEditorFieldFocusForwarder(editor1));
            editor1.editorField.setDescription(editor1.toolTip);
            return panel;
        }
        else {
            JTextField field;
            (field = new JTextField()).setText(value.toString());
            field.setEditable(false);
            String tip;
            // A null tool tip stays null; any other tip is HTML-escaped and wrapped in html tags.
            if ((tip = this.toolTip) != null)
                tip = new StringBuffer().append("<html>").append(Strings.escapeHtml(tip)).append("</html>").toString();
            field.setToolTipText(tip);
            return field;
        }
    }

    public final void addCellEditorListener(CellEditorListener listener) {
        this.listeners.add(listener);
    }

    public final void cancelCellEditing() {
        ChangeEvent event;
        event = new ChangeEvent(this);
        // Iterating over a copy lets a listener add or remove listeners during notification
        // without a ConcurrentModificationException.
        for (Iterator iterator = new ArrayList(this.listeners).iterator(); iterator.hasNext();) {
            CellEditorListener listener;
            (listener = (CellEditorListener)iterator.next()).editingCanceled(event);
        }
    }

    public final Object getCellEditorValue() {
        // Until a spinner exists, the starting value is returned unchanged.
        if (this.editorField == null)
            return this.currentValue;
        String text;
        BigDecimal value;
        text = this.editorField.getTextField2().getText();
        value = (BigDecimal)this.editorField.getValue();
        Decimal decimal;
        decimal = new Decimal(value);
        try {
            if (false) 
                throw (ParseException)null;
            // The typed text is passed through the spinner, so the result is the value the spinner
            // holds after taking it. The spinner's previous value is restored afterwards.
            this.editorField.setValue(new BigDecimal(text));
            Decimal result;
            result = new Decimal((BigDecimal)this.editorField.getValue());
            this.editorField.setValue(value);
            return result;
        }
        catch (IllegalArgumentException | ParseException e) {
            // Text such as "1,5" makes new BigDecimal throw NumberFormatException, which is an
            // IllegalArgumentException, so the starting value is returned.
            return this.currentValue;
        }
    }

    public final boolean isCellEditable(EventObject object) {
        // Editing can start only while some component holds the permanent keyboard focus.
        if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner() != null)
            return true;
        else
            return false;
    }

    public final void removeCellEditorListener(CellEditorListener listener) {
        this.listeners.remove(listener);
    }

    public final boolean shouldSelectCell(EventObject object) {
        return true;
    }

    public final boolean stopCellEditing() {
        ChangeEvent event;
        event = new ChangeEvent(this);
        for (Iterator iterator = new ArrayList(this.listeners).iterator(); iterator.hasNext();) {
            CellEditorListener listener;
            (listener = (CellEditorListener)iterator.next()).editingStopped(event);
        }
        // No validation happens here, and stopping always reports success.
        return true;
    }

    public final void setToolTip(String toolTip) {
        this.toolTip = toolTip;
    }

    static {
        Class editorClass1 = NumericCellEditor.editorClass;
        if (editorClass1 == null) {
            editorClass1 = new NumericCellEditor[0].getClass().getComponentType();
            editorClass = editorClass1;
        }
        // Negated desired assertion status: true means assertions are off for this class.
        assertionsOff = !editorClass1.desiredAssertionStatus();
    }
}
