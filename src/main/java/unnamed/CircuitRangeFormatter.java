package unnamed;

import java.text.ParseException;

import javax.swing.JFormattedTextField;

/**
 * This is a JFormattedTextField formatter for parsing a circuit range from the input, and for
 * formatting a value as a string.
 */
final class CircuitRangeFormatter extends JFormattedTextField.AbstractFormatter {
    private ComboBoxCellEditor owner;

    CircuitRangeFormatter(ComboBoxCellEditor editor) {
        this.owner = editor;
    }

    /**
     * Convert a string into an object. If the string cannot be interpreted, a ParseException is
     * thrown.
     */
    public final Object stringToValue(String value) throws ParseException
    {
        try {
            // Parsing is done against the combo editor's current range, so the editor item must be
            // a CircuitRange.
            portal.config.circuits.CircuitRange range =
                (portal.config.circuits.CircuitRange) owner.getComboBox().getEditor().getItem();

            // An invalid string is reported as an IllegalArgumentException.
            return range.parseRange(value);
        } catch (IllegalArgumentException e) {
            // Offset 0 is used because the failing position is unknown.
            throw new ParseException(value, 0);
        }
    }

    /**
     * Convert an object into a string.
     */
    public final String valueToString(Object value)
    {
        // Ranges show their display string; null and strings pass through unchanged, so null stays
        // null.
        if (value instanceof portal.config.circuits.CircuitRange) {
            return ((portal.config.circuits.CircuitRange)value).getRange().toDisplayString();
        }
        else if (value == null || value instanceof String) {
            return (String)value;
        }
        else {
            return value.toString();
        }
    }
}
