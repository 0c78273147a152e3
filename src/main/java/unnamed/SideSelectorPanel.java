package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import portal.publishers.Dependency;
import portal.publishers.GuardedPublisher;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import wmt.common.components.Toggle;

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
    private final ComponentBinder[] binders = new ComponentBinder[] {new ComponentBinder(), new ComponentBinder()};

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

    /**
     * Registers a side ({@link Toggle#ON} the primary, OFF the secondary): its box is shown while
     * the side's flag is true, and its tooltip names the side's link (label, link, group, and the
     * polarity and peer, which hold while the link status is true).
     */
    public final void register(final Publisher status, final Publisher link, final Publisher shown,
            final GuardedPublisher polarity, final Publisher label, final Publisher group,
            final GuardedPublisher peer, Toggle side) {
        final int index = side == Toggle.ON ? 0 : 1;
        final Publisher[] details = new Publisher[] {label, link, group, polarity, peer};
        binders[index].attach(new Dependency[] {status, link, shown, polarity, label, group, peer}, this, new Notifiable() {
            public void run() {
                JCheckBox box = sides[index];
                box.setVisible(Boolean.TRUE.equals(shown.getValue()));
                StringBuffer tip = new StringBuffer();
                for (int i = 0; i < details.length; i++) {
                    if (details[i].hasValue() && String.valueOf(details[i].getValue()).length() > 0) {
                        tip.append(tip.length() == 0 ? "" : " ").append(details[i].getValue());
                    }
                }
                box.setToolTipText(tip.length() == 0 ? null : tip.toString());
            }
        });
    }

    private void updateEnabled() {
        for (int i = 0; i < sides.length; i++) {
            sides[i].setEnabled(enabled && available[i]);
        }
    }
}
