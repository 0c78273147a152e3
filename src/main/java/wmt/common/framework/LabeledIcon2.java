package wmt.common.framework;

import javax.swing.Icon;

import wmt.common.gui.utilities.IconLoader;

/**
 * An icon with a text, e.g. the availability details of a component.
 */
public final class LabeledIcon2 implements LabeledIcon {
    private final Icon icon;
    private final String text;

    public LabeledIcon2(Icon icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    /** Loads the icon from the given resource path. */
    public LabeledIcon2(String iconPath, String text) {
        this(new IconLoader(iconPath).getIcon(), text);
    }

    public final String getText() {
        return text;
    }

    public final Icon getIcon() {
        return icon;
    }
}
