/*
 * Carries a changed position and a list of names, together with the event source, to listeners of
 * indexed values.
 */
package wmt.common.framework;

import java.util.EventObject;

import unnamed.AttributeKeys;

/**
 * Indicates that an indexed value has changed.
 *
 */
public final class IndexedEvent extends EventObject
{
    private int index;
    private String[] names;

    public IndexedEvent(Object source, String name, int index, String[] names)
    {
        super(source);
        AttributeKeys.INDEX_LABEL.format(false, new String[0]);
        AttributeKeys.MODEL_LABEL.format(false, new String[0]);
        AttributeKeys.NAMES_LABEL.format(false, new String[0]);
        this.index = index;
        // The caller's array itself is kept, so later changes to it show through getNames.
        this.names = names;
    }

    public final int getIndex()
    {
        return index;
    }

    public final String[] getNames()
    {
        return names;
    }
}
