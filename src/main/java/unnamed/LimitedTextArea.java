/*
 * Text area with an optional length limit in which Tab moves the focus. Its DelayedEventFirer is
 * scheduled on key presses, focus loss and refresh, and cleared on focus gain and setText.
 */
package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
import javax.swing.JTextArea;
import javax.swing.text.Document;

public final class LimitedTextArea extends JTextArea implements Refreshable
{

    public LimitedTextArea()
    {
        // A value of -1 means no limit; setMaxLength only trims text for limits of 0 or more.
        maxLength = -1;
        undoState = new DelayedEventFirer();
        addFocusListener(new TextAreaFocusForwarder(this));
        addKeyListener(new LimitedTextAreaKeyListener(this));
        setTabSize(0);
    }

    public final void setMaxLength(int i)
    {
        maxLength = i;
        int j;
        // Existing text longer than the new limit is cut, so a limit of 3 turns "abcdef" into
        // "abc".
        if(maxLength >= 0 && (j = getText().length()) > maxLength)
            setText(getText().substring(0, maxLength));
    }

    public final void setText(String s)
    {
        // The caret offset is saved before the text is replaced and put back afterwards.
        dotPosition = getCaret().getDot();
        super.setText(s);
        getCaret().setDot(dotPosition);
        undoState.setPending(false);
    }

    public final void refresh()
    {
        LimitedTextArea span = this;
        undoState.schedule();
    }

    public final void paste()
    {
        if(isEditable())
            super.paste();
    }

    protected final Document createDefaultModel()
    {
        return new ByteLimitedDocument(this);
    }

    final void handleFocusGained()
    {
        undoState.setPending(false);
    }

    final void handleFocusLost()
    {
        undoState.schedule();
    }

    // Tab moves the focus instead of inserting a tab character
    final void handleKeyPressed(KeyEvent keyevent)
    {
        // Ctrl+Tab is left alone, Shift+Tab moves backwards.
        if(keyevent.getKeyCode() == KeyEvent.VK_TAB && !keyevent.isControlDown())
        {
            if(keyevent.isShiftDown())
                FocusManager.getCurrentManager().focusPreviousComponent(this);
            else
                FocusManager.getCurrentManager().focusNextComponent(this);
            keyevent.consume();
            return;
        }
        // Every other key, Ctrl+Tab included, schedules the delayed event.
        undoState.schedule();
    }

    protected int maxLength;
    DelayedEventFirer undoState;
    private int dotPosition;
}
