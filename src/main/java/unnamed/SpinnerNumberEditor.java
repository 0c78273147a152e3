package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.JSpinner;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * The editor of a decimal spinner: an editable text field that shows and parses the spinner's
 * decimal value with a decimal format, which can be changed later.
 */
final class SpinnerNumberEditor extends JSpinner.DefaultEditor {

    private NumberFormatter formatter;

    /**
     * @param format    The format; null (while the owner has none yet) uses the default format.
     */
    SpinnerNumberEditor(JSpinner spinner, DecimalSpinner owner, DecimalFormat format) {
        super(spinner);
        getTextField().setEditable(true);
        setFormatter(format);
    }

    /** Shows and parses the value with another format. */
    final void setFormatter(DecimalFormat format) {
        formatter = new NumberFormatter(format == null ? new DecimalFormat() : format);
        // Edits become values of the model's type.
        formatter.setValueClass(BigDecimal.class);
        formatter.setCommitsOnValidEdit(false);
        getTextField().setFormatterFactory(new DefaultFormatterFactory(formatter));
        // The field already holds the spinner's value (the editor is not yet in the spinner when
        // built, so getSpinner is null then); it is shown again in the new format.
        getTextField().setValue(getTextField().getValue());
    }

    /** Returns the formatter of the shown value. */
    final NumberFormatter getFormatter() {
        return formatter;
    }
}
