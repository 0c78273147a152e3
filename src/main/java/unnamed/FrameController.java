package unnamed;

import javax.swing.JLabel;

/**
 * Told of the option hints (see {@link ConfigOption}) that apply to the screen the main window
 * shows.
 */
public interface FrameController {

    /** @param options the hints of the current screen; empty for none. */
    void setActiveOptions(ConfigOption[] options);

    /**
     * Shows the hints in a line at the foot of the main window; the line is hidden when there are
     * none.
     */
    final class OptionLine extends JLabel implements FrameController {

        public OptionLine() {
            setName("optionHints");
            setVisible(false);
        }

        public final void setActiveOptions(final ConfigOption[] options) {
            final StringBuffer text = new StringBuffer();
            for (int i = 0; options != null && i < options.length; i++) {
                if (text.length() > 0) {
                    text.append("  ");
                }
                text.append(options[i].getLabel());
            }
            if (getParent() == null && text.length() > 0 && MainFrame.getInstance() instanceof MainFrame) {
                // Made before the look and feel was installed: take its look now.
                updateUI();
                ((MainFrame) MainFrame.getInstance()).addFooter(this);
            }
            setText(text.toString());
            setVisible(text.length() > 0);
        }
    }
}
