/*
 * A text field that holds a set of allowed characters, an optional maximum length and a
 * DelayedEventFirer of validation rules. Its document is a ValidatedFieldDocument, and the
 * constructor attaches focus and key handlers. Whether setText takes effect depends on the
 * programmatic, locked and allowEdits flags. Focus loss and refresh both clear the programmatic
 * flag and schedule validation.
 */
package unnamed;

import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class FilteredTextField extends JTextField implements Refreshable {
    protected int maxLength;
    private boolean programmatic;
    private KeyListener keyFilter;
    boolean filterEnabled;
    private boolean locked;
    boolean allowEdits;
    final Set allowedChars;
    DelayedEventFirer validator;
    private int caretPosition;

    public FilteredTextField(Character... characters) {
        programmatic = false;
        filterEnabled = false;
        locked = false;
        allowEdits = false;
        maxLength = -1;
        allowedChars = new HashSet();
        validator = new DelayedEventFirer();
        allowedChars.addAll(Arrays.asList(characters));
        addFocusListener(new FocusStateHandler(this));
        keyFilter = new EnterArrowKeyHandler(this);
        addKeyListener(keyFilter);
    }

    public final void setMaxLength(int limit) {
        maxLength = limit;
        // A negative limit means no limit; otherwise existing text longer than the limit is cut,
        // so a limit of 3 turns "abcde" into "abc".
        if (maxLength >= 0 && getText().length() > maxLength) {
            setText(getText().substring(0, maxLength));
        }
    }

    public final int getMaxLength() {
        return maxLength;
    }

    public void setText(String text) {
        // Text is replaced unless the field is in programmatic mode and locked without allowEdits;
        // the caret position is saved first and restored afterwards.
        if (!programmatic || !locked || allowEdits) {
            caretPosition = getCaret().getDot();
            setTextUnvalidated(text);
            getCaret().setDot(caretPosition);
        }
    }

    public final void setTextUnvalidated(String text) {
        super.setText(text);
        // Setting text this way clears any pending validation, whereas setTextRaw leaves the
        // pending state as it is.
        validator.setPending(false);
    }

    public final void setTextRaw(String text, boolean unused) {
        super.setText(text);
    }

    public final void enableFilter(boolean b) {
        filterEnabled = true;
    }

    public final void lockInput(boolean allow) {
        locked = true;
    }

    public final void refresh() {
        resetState();
    }

    public void paste() {
        // Pasting into a field that is not editable does nothing.
        if (isEditable()) {
            super.paste();
       }
   }

    protected Document createDefaultModel() {
        return new ValidatedFieldDocument(this);
    }

    /**
     * Losing focus ends programmatic mode and schedules validation, in the same way as refresh.
     */
    protected void onFocusLost() {
        resetState();
    }

    /**
     * beginSuppress clears pending validation and enters programmatic mode; endSuppress marks
     * validation pending again, and programmatic mode ends only on focus loss or refresh.
     */
    protected final void beginSuppress() {
        validator.setPending(false);
        programmatic = true;
    }

    protected final void endSuppress(boolean flush) {
        validator.setPending(true);
    }

    private void resetState() {
        programmatic = false;
        validator.schedule();
    }

    public final void addValidationRule(StateEventListener callback) {
        validator.addListener(callback, this);
    }

    public final void removeValidationRule(StateEventListener callback) {
        validator.removeListener(callback);
    }

}
