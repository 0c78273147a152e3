/*
 * Spinner for times that reads hours and minutes from the text of its value around the first
 * colon. It marks itself edited on the first setValue. Registered validation listeners get a
 * StateEvent each time refreshHighlight runs, and the same call turns the editor text red whenever
 * an ItemSource model has items. The constructor registers a TimeSpinnerHighlightUpdater as a
 * change listener.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

public class TimeSpinner extends JSpinner implements Refreshable {
    private ListenerEventBridge listeners;
    /**
     * Set to true by the first setValue and never reset in this class.
     */
    boolean edited = false;
    
    private static boolean assertionsDisabled = !TimeSpinner.class.desiredAssertionStatus();
    
    public TimeSpinner() {
        this(new SpinnerNumberModel());
    }
    
    public TimeSpinner(SpinnerModel aModel) {
        super(aModel);
        listeners = new ListenerEventBridge();
        addChangeListener(new TimeSpinnerHighlightUpdater(this));
    }
    
    public void setToolTipText(String text) {
        // The tooltip is also set on the editor's first child, so it shows when the pointer is
        // over the text field.
        Component component = getEditor().getComponent(0);
        if (component instanceof JComponent) {
            ((JComponent) component).setToolTipText(text);
        }
        super.setToolTipText(text);
    }
    
    public void setValue(Object value) {
        if (edited == false) {
            edited = true;
        }
        super.setValue(value);
    }

    // the value text holds the time as hh:mm around its first colon
    public final int getHours() {
        String time = super.getValue().toString();
        int start = time.indexOf(":");
        // Takes the two characters before the first colon, so "12:34" gives 12; a colon at
        // position 0 or 1, or no colon, throws StringIndexOutOfBoundsException.
        int hour = Integer.parseInt(time.substring(start - 2, start));
        return hour;
    }

    public final int getMinutes() {
        String time = super.getValue().toString();
        int start = time.indexOf(":");
        // Takes the two characters after the first colon, so "12:34" gives 34.
        int min = Integer.parseInt(time.substring(start + 1, start + 3));
        return min;
    }

    public final synchronized void addValidationListener(StateEventListener listener) {
        listeners.addListener(listener);
    }

    public final void refresh() {
        try {
            // Commits the typed text; if it does not parse, the text field is reset to the current
            // model value, which discards the invalid input.
            super.commitEdit();
            SpinnerModel theModel = getModel();
            if (theModel instanceof CalendarSpinnerModel) {
                getModel();
            }
        } catch (ParseException e) {
            try {
                JFormattedTextField theText = ((DefaultEditor) getEditor()).getTextField();
                theText.setValue(getValue());
            } catch (Exception e1) {
                // An error while resetting the field surfaces as AssertionError only when
                // assertions are enabled; otherwise it is ignored.
                if (!assertionsDisabled) {
                    throw new AssertionError();
                }
            }
        }
    }

    public final JTextField getTextField2() {
        return (JTextField) getEditor().getComponent(0);
    }

    protected final void refreshHighlight() {
        // Listeners are notified before the colour changes; an ItemSource model with no items
        // restores the editor foreground, and one with any items gives red text.
        listeners.fire(new StateEvent(this));
        SpinnerModel source = getModel();
        if (source instanceof ItemSource) {
            if (((ItemSource) source).getItems().isEmpty() == true) {
                setTextColor(getEditor().getForeground());
            }
            else {
                setTextColor(Color.RED);
            }
        }
    }

    private void setTextColor(Color color) {
        // The check avoids reading child 0 when the editor has no components yet.
        if (getEditor().getComponentCount() > 0) {
            getTextField2().setForeground(color);
        }
    }
}
