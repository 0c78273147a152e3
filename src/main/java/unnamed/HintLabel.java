package unnamed;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label that shows a hint text, wrapped to the label's width, beside an icon.
 */
public class HintLabel extends JLabel {

    public HintLabel() {
        setVerticalAlignment(TOP);
    }

    /** Shows the text, wrapped as the label's width allows. */
    public void setHint(String hint) {
        setText(hint == null ? null : "<html>" + hint + "</html>");
    }

    public void setHintIcon(Icon icon) {
        setIcon(icon);
    }
}
