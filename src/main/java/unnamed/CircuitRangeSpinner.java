package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;

import portal.config.circuits.CircuitRange;

/**
 * Spinner whose value is a circuit range, and the helpers its text editors share.
 */
public class CircuitRangeSpinner extends JSpinner {
    /** Characters a circuit range is typed with: digits, '-' between bounds, ',' between ranges. */
    static final Character[] INPUT_FILTER = characters("0123456789-,");
    /** Characters of a signed decimal number. */
    public static final Character[] numericChars = characters("0123456789.-");

    private final boolean unlimited;

    public CircuitRangeSpinner(SpinnerModel model, boolean unlimited) {
        super(model);
        this.unlimited = unlimited;
    }

    public CircuitRange getValue() {
        return (CircuitRange) super.getValue();
    }

    /** True when the editor's text length is not limited to the widest range. */
    public final boolean isUnlimited() {
        return this.unlimited;
    }

    /**
     * Drops fixed sizes, so the spinner's preferred size follows the columns of its text field.
     */
    static void updatePreferredSize(JSpinner spinner, JTextField field) {
        field.setPreferredSize(null);
        spinner.setPreferredSize(null);
        spinner.revalidate();
    }

    /** The up and down keys in the field step the spinner to its next or previous value. */
    static void attachEditor(JSpinner spinner, JTextField field) {
        field.addKeyListener(new StepKeyListener(spinner));
    }

    private static Character[] characters(String text) {
        final Character[] result = new Character[text.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = CharacterCache.valueOf(text.charAt(i));
        }
        return result;
    }

    private static final class StepKeyListener extends KeyAdapter {
        private final JSpinner spinner;

        StepKeyListener(JSpinner spinner) {
            this.spinner = spinner;
        }

        public void keyPressed(KeyEvent e) {
            Object value = null;
            if (e.getKeyCode() == KeyEvent.VK_UP) {
                value = spinner.getNextValue();
            } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                value = spinner.getPreviousValue();
            }
            if (value != null) {
                spinner.setValue(value);
                e.consume();
            }
        }
    }
}
