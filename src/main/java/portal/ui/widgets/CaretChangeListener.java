package portal.ui.widgets;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Reads the duration while the user types: each change of the text in the focused field is parsed
 * into the widget's value, without rewriting the field.
 */
final class CaretChangeListener implements CaretListener {
    private final DurationInputWidget owner;
    private String lastText;

    CaretChangeListener(DurationInputWidget owner) {
        this.owner = owner;
    }

    public void caretUpdate(CaretEvent e) {
        String text = owner.input.getText();
        // Only user edits count: text set from the value, or an unchanged text, is not read back.
        if (!owner.input.isFocusOwner() || text.equals(lastText)) {
            lastText = text;
            return;
        }
        lastText = text;
        owner.parseInput(owner.input, false);
    }
}
