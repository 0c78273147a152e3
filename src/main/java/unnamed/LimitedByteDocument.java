package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The document of a {@link LimitedPasswordField}: it refuses text that would make the content
 * longer than the field's maximum length, counted in bytes; a negative maximum means no limit.
 */
final class LimitedByteDocument extends PlainDocument
{
    private final LimitedPasswordField field;

    LimitedByteDocument(LimitedPasswordField field)
    {
        this.field = field;
    }

    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException
    {
        if (text == null) {
            return;
        }
        if (field.maxLength >= 0) {
            String content = getText(0, getLength());
            String result = content.substring(0, offset) + text + content.substring(offset);
            if (result.getBytes().length > field.maxLength) {
                return;
            }
        }
        super.insertString(offset, text, attributes);
        field.modified = true;
    }
}
