package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of a {@link DigitsTextField}: typed text keeps only the field's allowed characters
 * (all when none are set) and is cut to the field's maximum length (none when negative); every
 * change has the field checked and its listeners told.
 */
final class DigitsDocument extends PlainDocument implements DocumentListener {
    private final DigitsTextField owner;

    DigitsDocument(DigitsTextField owner) {
        this.owner = owner;
        addDocumentListener(this);
    }

    public final void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (text == null) {
            return;
        }
        StringBuffer kept = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            Character c = new Character(text.charAt(i));
            if (owner.allowedChars.isEmpty() || owner.allowedChars.contains(c)) {
                kept.append(c.charValue());
            }
        }
        if (owner.maxLength >= 0 && getLength() + kept.length() > owner.maxLength) {
            kept.setLength(Math.max(0, owner.maxLength - getLength()));
        }
        if (kept.length() > 0) {
            super.insertString(offset, kept.toString(), attributes);
        }
    }

    public final void insertUpdate(DocumentEvent e) {
        DigitsTextField.checkAndNotify(owner);
    }

    public final void removeUpdate(DocumentEvent e) {
        DigitsTextField.checkAndNotify(owner);
    }

    public final void changedUpdate(DocumentEvent e) {
        DigitsTextField.checkAndNotify(owner);
    }
}
