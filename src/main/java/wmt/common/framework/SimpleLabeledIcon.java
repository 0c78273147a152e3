package wmt.common.framework;

import javax.swing.Icon;

import wmt.common.gui.utilities.IconLoader;

/**
 * An icon with a text, e.g. the availability details of a component.
 */
public final class SimpleLabeledIcon implements LabeledIcon {
    private final Icon icon;
    private final String text;

    public SimpleLabeledIcon(Icon icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    /** Loads the icon from the given resource path. */
    public SimpleLabeledIcon(String iconPath, String text) {
        this(new IconLoader(iconPath).getIcon(), text);
    }

    public final String getText() {
        return text;
    }

    public final Icon getIcon() {
        return icon;
    }
}
