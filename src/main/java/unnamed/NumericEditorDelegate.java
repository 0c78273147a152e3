package unnamed;

import java.math.BigDecimal;

/**
 * Moves a number between the table and the editor's spin field; the edited text comes back as
 * the class of the value that was set (Decimal when unknown). Text that is no number keeps the
 * value that was set.
 */
final class NumericEditorDelegate extends TooltipCellEditor.Delegate {
    private final TooltipCellEditor owner;

    NumericEditorDelegate(TooltipCellEditor owner) {
        owner.super();
        this.owner = owner;
    }

    public final void setValue(Object value) {
        owner.value = value;
        owner.valueClass = value == null ? null : value.getClass();
        owner.textEditor.setText(value == null ? "" : value.toString());
    }

    public final Object getCellEditorValue() {
        String text = owner.textEditor.getText();
        BigDecimal number;
        try {
            number = new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return owner.value;
        }
        // The value the field keeps: its text applied, as on focus loss (snapped to the step,
        // clamped to the bounds).
        owner.textEditor.setText(text.trim());
        text = owner.textEditor.getText();
        number = new BigDecimal(text);
        Class type = owner.valueClass;
        if (type == Integer.class) {
            return Integer.valueOf(number.intValue());
        }
        if (type == Long.class) {
            return Long.valueOf(number.longValue());
        }
        if (type == Double.class) {
            return Double.valueOf(number.doubleValue());
        }
        if (type == BigDecimal.class) {
            return number;
        }
        if (type == String.class) {
            return text;
        }
        return new Decimal(number);
    }
}
