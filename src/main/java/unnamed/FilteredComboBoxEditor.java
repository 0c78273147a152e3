package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

/**
 * The editor of a {@link FilteredComboBox}: a validated text field that shows the item (numbers in
 * the combo's format) and tells a listener about every validated change of the text.
 */
final class FilteredComboBoxEditor implements ComboBoxEditor
{
    private final FilteredComboBox combo;
    private final FilteredTextField field = new FilteredTextField();
    private Object item;

    FilteredComboBoxEditor(FilteredComboBox combo, StateEventListener listener)
    {
        this.combo = combo;
        field.addValidationRule(listener);
    }

    public Component getEditorComponent()
    {
        return field;
    }

    public void setItem(Object value)
    {
        item = value;
        field.setTextUnvalidated(format(value));
    }

    /** @return The item shown, or the typed text once it was changed. */
    public Object getItem()
    {
        final String text = field.getText();
        return item != null && format(item).equals(text) ? item : text;
    }

    public void selectAll()
    {
        field.selectAll();
        field.requestFocus();
    }

    public void addActionListener(ActionListener listener)
    {
        field.addActionListener(listener);
    }

    public void removeActionListener(ActionListener listener)
    {
        field.removeActionListener(listener);
    }

    private String format(Object value)
    {
        if (value == null) {
            return "";
        }
        return value instanceof Number ? combo.formatter.format(value) : value.toString();
    }
}
