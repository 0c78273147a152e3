package wmt.common.gui.utilities;

/**
 * Icons of the general widgets, loaded like the {@link ActionIcons}.
 */
public final class GuiIcons {
    /** The mark in front of a label widget. */
    public static final IconLoader LABEL = new IconLoader("label16.gif");

    private GuiIcons() {
    }
}
