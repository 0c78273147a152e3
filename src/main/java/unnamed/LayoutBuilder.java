package unnamed;

import java.awt.Component;

/**
 * The constraints of a component in a {@link SectionLayout}: the section it goes into, whether it
 * takes a share of the free space, and the component whose height it is aligned with.
 */
public final class LayoutBuilder
{
    /** The section the component goes into. */
    final int index;
    /** True if the component takes a share of the free space of its section. */
    boolean enabled;
    /** The component whose vertical position this one takes, or null. */
    Component component;

    public LayoutBuilder(int index)
    {
        this.index = index;
    }

    /** Lets the component take a share of the free space; returns this. */
    public LayoutBuilder enable()
    {
        enabled = true;
        return this;
    }

    /** Aligns the component with the given one; returns this. */
    public LayoutBuilder withComponent(Component component)
    {
        this.component = component;
        return this;
    }

}
