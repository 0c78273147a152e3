/*
 * Text document for a FilteredTextField. When the owner's maxLength is zero or more, it filters
 * inserted text to the allowed characters and caps the content's UTF-8 size at maxLength bytes. It
 * listens to itself, so every insert, removal or attribute change marks the owner's validator as
 * pending.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class ValidatedFieldDocument extends PlainDocument implements DocumentListener {
    private FilteredTextField owner;

    public final void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        // A negative maxLength disables both filtering and the size limit, and null text passes
        // straight to the superclass.
        if (text != null && this.owner.maxLength >= 0) {
            text = Utf8LimitedDocument.filter(text, this.owner.allowedChars);

            try {
                int textBytes = text.getBytes("UTF-8").length;
                int currentBytes = this.getText(0, this.getLength()).getBytes("UTF-8").length;
                int remaining;
                // With a 10-byte limit and 8 bytes present, inserting "éé" (4 bytes) leaves room
                // for 2 bytes, so one é is inserted; a full document inserts nothing. Trimming by
                // code point never splits a surrogate pair.
                if ((remaining = this.owner.maxLength - currentBytes) <= 0) {
                    text = "";
                } else if (textBytes > remaining) {
                    // Drop trailing characters until the UTF-8 size fits the remaining space.
                    for (; text.getBytes("UTF-8").length > remaining; text = text.substring(0, text.offsetByCodePoints(text.length(), -1))) {
                        ;
                    }
                }
            } catch (UnsupportedEncodingException e) {
            }
        }

        super.insertString(offset, text, attributes);
    }

    public final void changedUpdate(DocumentEvent event) {
        this.owner.validator.setPending(true);
    }

    public final void removeUpdate(DocumentEvent event) {
        this.owner.validator.setPending(true);
    }

    public final void insertUpdate(DocumentEvent event) {
        this.owner.validator.setPending(true);
    }

    public ValidatedFieldDocument(FilteredTextField owner) {
        super();
        this.owner = owner;
        this.addDocumentListener(this);
    }
}
