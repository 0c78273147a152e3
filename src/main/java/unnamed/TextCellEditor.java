package unnamed;

import java.awt.Font;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text cell editor with a tooltip: the text is limited in length and may not contain some
 * characters; editing cannot be ended on blank text unless blanks are allowed, nor on text the
 * cell settings refuse. Values are turned into text and back by a codec.
 */
public class TextCellEditor extends DefaultCellEditor {

    /** The text field that edits the value. */
    final JTextField tooltipHelper;

    /** Turns values into text and back. */
    final Validator validator;

    private final boolean allowBlank;

    private final CellSettings settings;

    /**
     * Creates an editor for plain text.
     *
     * @param maxStringLength   The longest text allowed.
     * @param allowBlank        Whether blank text may be entered.
     */
    public TextCellEditor(int maxStringLength, boolean allowBlank) {
        this(new JTextField(), maxStringLength, allowBlank, null, null, new Character[0]);
    }

    /**
     * Creates an editor for values that a codec shows as text.
     *
     * @param width         The longest text allowed.
     * @param codec         Turns values into text and back.
     * @param settings      Validates the text; may be <code>null</code>.
     * @param invalid       Characters that may not be typed.
     */
    public TextCellEditor(int width, ValueCodec codec, CellSettings settings, Character... invalid) {
        this(new JTextField(), width, true, codec, settings, invalid);
    }

    private TextCellEditor(JTextField field, int maxLength, boolean allowBlank, ValueCodec codec,
                               CellSettings settings, Character[] invalid) {
        super(field);
        this.tooltipHelper = field;
        this.allowBlank = allowBlank;
        this.settings = settings;
        this.validator = new Validator(codec);
        field.setDocument(new LimitedDocument(maxLength, invalid));
        field.removeActionListener(delegate);
        delegate = new CellEditorDelegate(this);
        field.addActionListener(delegate);
    }

    /** Sets the font of the text field. */
    public void setEditorFont(Font font) {
        tooltipHelper.setFont(font);
    }

    /** Sets the tooltip of the text field. */
    public void setTooltipPrefix(String text) {
        tooltipHelper.setToolTipText(text);
    }

    public boolean stopCellEditing() {
        String text = tooltipHelper.getText();
        if (!allowBlank && text.trim().length() == 0) {
            return false;
        }
        if (settings != null && !settings.validate(text)) {
            return false;
        }
        return super.stopCellEditing();
    }

    /** The base of this editor's delegate; it lets a class outside the editor extend the delegate. */
    class Delegate extends DefaultCellEditor.EditorDelegate {
    }

    /** Turns values into text and back, through the codec when there is one. */
    static final class Validator {
        private final ValueCodec codec;

        Validator(ValueCodec codec) {
            this.codec = codec;
        }

        String toText(Object value) {
            return codec != null ? codec.format(value) : String.valueOf(value);
        }

        Object fromText(Object previous, String text) {
            return codec != null ? codec.parseValue(previous, text) : text;
        }
    }

    /** Refuses text past the length limit and the invalid characters. */
    private static final class LimitedDocument extends PlainDocument {
        private final int maxLength;
        private final String invalid;

        LimitedDocument(int maxLength, Character[] invalid) {
            this.maxLength = maxLength;
            StringBuffer chars = new StringBuffer();
            for (int i = 0; i < invalid.length; i++) {
                chars.append(invalid[i].charValue());
            }
            this.invalid = chars.toString();
        }

        public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
            if (text == null) {
                return;
            }
            StringBuffer kept = new StringBuffer();
            for (int i = 0; i < text.length(); i++) {
                if (invalid.indexOf(text.charAt(i)) < 0) {
                    kept.append(text.charAt(i));
                }
            }
            int room = maxLength > 0 ? maxLength - getLength() : kept.length();
            if (room > 0) {
                super.insertString(offset, kept.substring(0, Math.min(room, kept.length())), attributes);
            }
        }
    }
}
