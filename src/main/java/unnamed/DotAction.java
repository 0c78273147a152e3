/*
 * Text action that moves the selection between the dot-separated octets of an address field.
 * Without Shift it selects the octet after the next dot; with Shift it selects the octet ending at
 * the previous dot. When there is no such octet, it gives the look-and-feel's error feedback.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

final class DotAction extends TextAction {
    /**
     * Create a new dot action
     */
    public DotAction(IpAddressField textField, String name) {
        super(name);
    }

    /**
     * is called when a dot-action is activated.
     */
    public final void actionPerformed(ActionEvent ev) {
        // Only the Shift bit decides direction; any other modifiers still count as forward.
        boolean fwd = (ev.getModifiers() & ActionEvent.SHIFT_MASK) == 0;

        JTextComponent aTextField = getTextComponent(ev);
        int dotCount = IpAddressField.countDots(aTextField.getText());
        // Forward movement needs at least three dots as counted by countDots; with fewer, the
        // action returns silently and gives no error feedback.
        if (dotCount < 3 && fwd) {
            return;
        }
        boolean error = true;
        if (aTextField != null && aTextField.isEditable()) {
            try {
                Document doc = aTextField.getDocument();
                Caret caret = aTextField.getCaret();
                int dot = caret.getDot();
                String text = doc.getText(0, doc.getLength());

                int targetSelectionStart = -1;
                int targetSelectionEnd = -1;
                if (fwd) {
                    int nextDotPosition = text.indexOf('.', dot);
                    if (nextDotPosition != -1) {
                        targetSelectionStart = nextDotPosition + 1;
                        targetSelectionEnd = text.indexOf('.', targetSelectionStart);
                        if (targetSelectionEnd == -1) {
                            targetSelectionEnd = text.length();
                        }
                    }
                } else {
                    // Backward example: same text with the caret at 5, the dot at 4 ends the range
                    // and the dot at 2 starts it, selecting 3 to 4, the octet 1; with no earlier
                    // dot the start becomes 0.
                    targetSelectionEnd = text.lastIndexOf('.', dot - 1);
                    if (targetSelectionEnd != -1) {
                        targetSelectionStart = text.lastIndexOf('.', targetSelectionEnd - 1);
                        if (targetSelectionStart != -1) {
                            targetSelectionStart = targetSelectionStart + 1;
                        } else {
                            targetSelectionStart = 0;
                        }
                    }
                }
                if (targetSelectionStart != -1) {
                    if (targetSelectionEnd != -1) {
                        // Setting the dot at the end and then moving it to the start selects the
                        // octet and leaves the caret at its start.
                        caret.setDot(targetSelectionEnd);
                        caret.moveDot(targetSelectionStart);
                    } else {
                        caret.setDot(targetSelectionStart);
                    }
                    error = false;
                }
            } catch (BadLocationException x) {
                assert false;
            }
        }
        // Reached when there is no neighbouring octet, for example moving forward from the last
        // octet or backward from the caret at 0, or when the field is not editable.
        if (error) {
            UIManager.getLookAndFeel().provideErrorFeedback(aTextField);
        }
    }
}
