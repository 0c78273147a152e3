package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Chooses the sides (primary, secondary) of a protected link whose sensors are shown; a side can
 * be chosen only while its sensors are available.
 */
public final class SideSelectorPanel extends JPanel {

    /** The label of the side buttons. */
    static final String firstLabel = new LocalizedString("SIDE_SELECTOR_BUTTON").text();
    /** The label of the side titles. */
    static final String secondLabel = new LocalizedString("SIDE_SELECTOR_TITLE").text();
    /** The note shown while not both sides are available. */
    static final String thirdLabel = new LocalizedString("SIDE_SELECTOR_BOTH_NEEDED").text();
    /** The size of the side buttons. */
    static final Dimension buttonSize = new Dimension(120, 22);

    private final JCheckBox[] sides = new JCheckBox[] {new JCheckBox(AttributeKeys.PRIMARY.text() + " " + firstLabel),
        new JCheckBox(AttributeKeys.SECONDARY.text() + " " + firstLabel)};
    private final boolean[] available = new boolean[2];
    private boolean enabled = true;

    public SideSelectorPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 6, 0));
        setOpaque(false);
        for (int i = 0; i < sides.length; i++) {
            sides[i].setPreferredSize(buttonSize);
            sides[i].setOpaque(false);
            add(sides[i]);
        }
        updateEnabled();
    }

    /** Tells whether the sensors of a side (0 primary, 1 secondary) are available. */
    public final void setSideState(boolean active, int side) {
        available[side] = active;
        updateEnabled();
    }

    /** Enables or disables the choice of both sides. */
    public final void setEnabledBoth(boolean enabled) {
        this.enabled = enabled;
        updateEnabled();
    }

    /** Clears the choice of both sides. */
    public final void resetAll() {
        for (int i = 0; i < sides.length; i++) {
            sides[i].setSelected(false);
        }
    }

    /** Returns whether a side (0 primary, 1 secondary) is chosen. */
    public final boolean isSideSelected(int side) {
        return sides[side].isSelected();
    }

    private void updateEnabled() {
        for (int i = 0; i < sides.length; i++) {
            sides[i].setEnabled(enabled && available[i]);
        }
    }
}
