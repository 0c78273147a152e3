/*
 * Holds a typed, named entry that can be switched off. While disabled it reports the undefined row
 * type and a disabled label in place of its own, which also moves it in sort order. compareTo puts
 * entries with untracked descriptors before tracked ones. It then orders tracked entries by text
 * and untracked ones by descriptor.
 */
package unnamed;

/**
 * A named value with a type, which can be enabled or disabled.
 */
public final class InterfaceEntry
    implements SortableItem
{

    public InterfaceEntry(InterfaceType types, String text, ValueResolver resolver)
    {
        enabled = true;
        // Type, text and resolver must all be non-null; enabled starts true.
        Preconditions.requireNonNull(types, text, resolver);
        type = types;
        this.text = text;
        this.resolver = resolver;
    }

    public final InterfaceType getDescriptor()
    {
        if(!enabled)
            return InterfaceType.ROW_UNDEFINED;
        else
            return type;
    }

    public final String getName()
    {
        return text;
    }

    public final String toString()
    {
        if(!enabled)
            return AttributeKeys.DISABLED_TEXT.resolve(false, new String[0]);
        else
            return text;
    }

    public final boolean isActive()
    {
        return enabled;
    }

    public final void setEnabled(boolean tracked)
    {
        enabled = tracked;
    }

    public final void setType(InterfaceType traffic)
    {
        type = traffic;
    }

    public final void setText(String string)
    {
        Preconditions.requireNonNull(string);
        text = string;
    }

    public final int compareTo(Object object)
    {
        // Any object that is not a SortableItem compares as equal.
        if(!(object instanceof SortableItem))
            return 0;
        SortableItem item = (SortableItem)object;
        if(InterfaceType.isTracked(getDescriptor()) != InterfaceType.isTracked(item.getDescriptor()))
        {
            if(InterfaceType.isTracked(getDescriptor()))
                return 1;
            else
                return -1;
        }
        // Both sides have the same trackedness here, so checking the other item picks between name
        // order and descriptor order.
        if(InterfaceType.isTracked(item.getDescriptor()))
            return text.compareTo(item.getName());
        else
            return getDescriptor().compareTo(item.getDescriptor());
    }

    public final Object getValue()
    {
        // Uses the stored type even when disabled, unlike getDescriptor.
        return resolver.resolve(type, text);
    }

    private InterfaceType type;
    private boolean enabled;
    private String text;
    private ValueResolver resolver;

}
