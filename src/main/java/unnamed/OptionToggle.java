package unnamed;

import javax.swing.JCheckBox;

/**
 * A check box with a caption, e.g. the note under a message dialog.
 */
public final class OptionToggle extends JCheckBox {

    public OptionToggle() {
        setOpaque(false);
    }

    public final void setCaption(String caption) {
        setText(caption);
    }

    public final void setCaptionMnemonic(char mnemonic) {
        setMnemonic(mnemonic);
    }

    public final boolean isChecked() {
        return isSelected();
    }
}
