/*
 * Plain document for a DecimalSpinField that filters text before it is inserted. It also listens
 * to itself, so every insert, removal or attribute change calls markEdited(true) on the owner.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

final class NumericDocument extends PlainDocument implements DocumentListener {
    private DecimalSpinField owner;

    public NumericDocument(DecimalSpinField owner) {
        this.owner = owner;
        // Registering here means every change to this document reaches the owner with no outside
        // wiring.
        this.addDocumentListener(this);
    }

    // keeps only digits, dots and a single leading minus sign
    public final void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (text != null && text.length() > 0) {
            String filtered = "";

            for(int index = 0; index < text.length(); ++index) {
                char ch;
                // A minus is kept only as the first character of text inserted at offset 0, and
                // only while the document does not already start with '-'. Example: "-" typed
                // before "12" gives "-12", but a second "-" there is dropped.
                if ((ch = text.charAt(index)) == '-' && index == 0 && offset == 0 && (this.getLength() < 1 || this.getText(0, 1).compareTo("-") != 0)) {
                    filtered = filtered + ch;
                } else if (ch >= '0' && ch <= '9' || ch == '.') {
                    filtered = filtered + ch;
                }
            }

            // If every character was filtered out, an empty string is passed on, which
            // AbstractDocument treats as no change.
            super.insertString(offset, filtered, attributes);
        } else {
            // Null or empty text goes to the superclass unfiltered.
            super.insertString(offset, text, attributes);
        }

    }

    public final void changedUpdate(DocumentEvent event) {
        this.owner.markEdited(true);
    }

    public final void removeUpdate(DocumentEvent event) {
        this.owner.markEdited(true);
    }

    public final void insertUpdate(DocumentEvent event) {
        this.owner.markEdited(true);
    }
}
