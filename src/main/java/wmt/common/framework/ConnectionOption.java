package wmt.common.framework;

import javax.swing.Icon;

import unnamed.LocalizedString;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.IconLoader;

/**
 * A kind of problem a service or an alarm reports, with its icon and texts. Options sort in their
 * numbered order.
 */
public final class ConnectionOption implements Comparable {

    public static final ConnectionOption optionSix = new ConnectionOption(6, "optionSix", ActionIcons.probRadioIcon);
    public static final ConnectionOption optionSeven = new ConnectionOption(7, "optionSeven", ActionIcons.probReplaceIcon);
    public static final ConnectionOption optionEight = new ConnectionOption(8, "optionEight", ActionIcons.problemSoftwareFailureIcon);
    public static final ConnectionOption optionNine = new ConnectionOption(9, "optionNine", ActionIcons.probRingWrapIcon);

    private final int order;
    private final LocalizedString label;
    private final LocalizedString description;
    private final IconLoader icon;

    private ConnectionOption(final int order, final String key, final IconLoader icon) {
        this.order = order;
        this.label = new LocalizedString("connectionOption." + key);
        this.description = new LocalizedString("connectionOption." + key + ".description");
        this.icon = icon;
    }

    /** @return the option's name. */
    public final String getText() {
        return label.text();
    }

    /** @return the option's name, for a label. */
    public final String getLabelText() {
        return label.text();
    }

    /** @return the option's description, for a tooltip. */
    public final String getToolTipText() {
        return description.text();
    }

    /** @return the option's description. */
    public final String getDescription() {
        return description.text();
    }

    public final Icon getIcon() {
        return icon.getIcon();
    }

    public final int compareTo(final Object other) {
        return order - ((ConnectionOption) other).order;
    }

    public final String toString() {
        return getText();
    }
}
