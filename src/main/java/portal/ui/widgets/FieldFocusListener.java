package portal.ui.widgets;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Reads the duration typed into the field when the field loses focus, and shows it normalized.
 */
final class FieldFocusListener implements FocusListener {
    private final DurationInputWidget owner;

    FieldFocusListener(DurationInputWidget owner) {
        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        owner.parseInput(owner.input, true);
    }
}
