package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Commits the spinner editor on every document change, so each keystroke is committed at once.
 */
final class DocumentChangeListener
    implements DocumentListener
{

    /**
     * The owner argument is ignored.
     */
    DocumentChangeListener(CircuitSpinnerEditor editor, Owner owner)
    {
        listener = editor;
    }

    public final void changedUpdate(DocumentEvent e)
    {
        listener.commitEdit();
    }

    public final void insertUpdate(DocumentEvent e)
    {
        listener.commitEdit();
    }

    public final void removeUpdate(DocumentEvent e)
    {
        listener.commitEdit();
    }

    private CircuitSpinnerEditor listener;
}
