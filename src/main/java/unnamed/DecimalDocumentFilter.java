package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Lets only digits and dots into a document, as an address field needs; other text is refused.
 */
final class DecimalDocumentFilter extends DocumentFilter {

    private static boolean accepts(String text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c < '0' || c > '9') && c != '.') {
                return false;
            }
        }
        return true;
    }

    public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
        if (accepts(text)) {
            super.insertString(fb, offset, text, attr);
        }
    }

    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        if (accepts(text)) {
            super.replace(fb, offset, length, text, attrs);
        }
    }
}
