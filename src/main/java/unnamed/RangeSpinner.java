package unnamed;

import java.text.ParseException;

import javax.swing.AbstractSpinnerModel;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.text.DefaultFormatterFactory;

import portal.config.circuits.CircuitRange;

/**
 * A spinner over a circuit range: the arrows shift the range by one within its bounds, and a
 * range typed in the field (e.g. "3-5") replaces it when the range allows it.
 */
public final class RangeSpinner extends JSpinner
{
    public RangeSpinner()
    {
        super(new RangeModel());
        JSpinner.DefaultEditor editor = new JSpinner.DefaultEditor(this);
        JFormattedTextField field = editor.getTextField();
        field.setEditable(true);
        field.setFormatterFactory(new DefaultFormatterFactory(new RangeFormatter(this)));
        setEditor(editor);
    }

    /** Shows the range. */
    public final void configure(CircuitRange range)
    {
        setValue(range);
    }

    /** The spinner's values: the range and its shifts by one. */
    private static final class RangeModel extends AbstractSpinnerModel
    {
        private CircuitRange value = CircuitRange.NONE;

        public Object getValue() { return value; }

        public void setValue(Object value)
        {
            if (value == null) {
                throw new IllegalArgumentException("no range");
            }
            if (!value.equals(this.value)) {
                this.value = (CircuitRange) value;
                fireStateChanged();
            }
        }

        public Object getNextValue()
        {
            CircuitRange next = value.getNextValue();
            return next == value ? null : next;
        }

        public Object getPreviousValue()
        {
            CircuitRange previous = value.getPreviousValue();
            return previous == value ? null : previous;
        }
    }

    /** Shows a range as its display text and reads a typed range against the current one. */
    private static final class RangeFormatter extends JFormattedTextField.AbstractFormatter
    {
        private final JSpinner spinner;

        RangeFormatter(JSpinner spinner)
        {
            this.spinner = spinner;
        }

        public Object stringToValue(String text) throws ParseException
        {
            try {
                return ((CircuitRange) spinner.getValue()).parseRange(text);
            } catch (RuntimeException e) {
                throw new ParseException(text, 0);
            }
        }

        public String valueToString(Object value)
        {
            return value == null ? "" : ((CircuitRange) value).toDisplayString();
        }
    }
}
