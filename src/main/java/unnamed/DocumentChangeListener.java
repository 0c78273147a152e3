/*
 * Document listener that tries to commit the spinner editor's text after every insert, removal or
 * attribute change, so the value follows the text as it is typed.
 */
package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DocumentChangeListener
    implements DocumentListener
{

    DocumentChangeListener(CircuitSpinnerEditor editor, CircuitRangeSpinner owner)
    {
        listener = editor;
    }

    /**
     * Attribute-only changes also trigger a commit attempt.
     */
    public final void changedUpdate(DocumentEvent e)
    {
        commit();
    }

    public final void insertUpdate(DocumentEvent e)
    {
        commit();
    }

    public final void removeUpdate(DocumentEvent e)
    {
        commit();
    }

    /** Text that does not parse yet (a keystroke into a partial value) stays uncommitted. */
    private void commit()
    {
        try {
            listener.commitEdit();
        } catch (java.text.ParseException notYetAValue) {
        }
    }

    private CircuitSpinnerEditor listener;
}
