package wmt.common.framework;

import java.util.Arrays;

import javax.swing.Icon;

import wmt.common.gui.utilities.IconLoader;

/**
 * One value of a fixed set of values that each have a name, an icon and a description. The
 * values sort in the order getChildren lists them.
 */
public abstract class IconItem implements ComponentSummary {
    private final String name;
    private final IconLoader icon;
    private final String description;

    protected IconItem(String name, String iconName, String description) {
        this(name, new IconLoader(iconName), description);
    }

    protected IconItem(String name, IconLoader icon, String description) {
        this.name = name;
        this.icon = icon;
        this.description = description;
    }

    /** All values of this set, in display order. */
    protected abstract ComponentSummary[] getChildren();

    /** All values of this set, in display order. */
    public final ComponentSummary[] getChildrenArray() {
        return getChildren();
    }

    public final String getName() {
        return name;
    }

    public final String getText() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    public final Icon getIcon() {
        return icon.getIcon();
    }

    /** The resource name of the icon. */
    public final String getIconKey() {
        return icon.getResourceName();
    }

    public final int compareTo(Object other) {
        java.util.List order = Arrays.asList(getChildren());
        return order.indexOf(this) - order.indexOf(other);
    }

    public String toString() {
        return name;
    }
}
