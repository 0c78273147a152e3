package unnamed;

import javax.swing.JTextField;

/**
 * A text cell editor whose values a {@link StringConverter} turns into text and back; the text is
 * selected whole when the field gains the focus.
 */
final class LicenseCellEditor extends TextCellEditor
{
    /** The field that edits the text. */
    final JTextField textField;

    /**
     * @param width         The longest text allowed.
     * @param converter     Turns values into text and back.
     * @param settings      Validates the text; may be null.
     */
    LicenseCellEditor(int width, final StringConverter converter, CellSettings settings)
    {
        super(width, new ValueCodec() {
            public String format(Object value) {
                return converter.stringify(value);
            }

            public Object parseValue(Object site, String value) {
                return converter.parse(value);
            }
        }, settings);
        textField = tooltipHelper;
        textField.addFocusListener(new DeferredFocusListener(this));
    }
}
