package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.components.RingStyle;

/**
 * A named parameter with unique RingStyle mappings and a list of values by index.
 */
public final class NamedEntries
{
    private final String name;

    private final List listeners = new ArrayList();

    private final List values = new ArrayList();

    public NamedEntries(String name)
    {
        super();
        this.name = name;
    }

    /**
     * Returns the name of this parameter.
     * 
     */
    public final String getName()
    {
        return name;
    }

    /**
     * Adds a mapping, unless it has already been added.
     * 
     */
    public final void addListener(RingStyle mapping)
    {
        // contains uses equals, so an equal mapping is not added twice.
        if (!listeners.contains(mapping))
        {
            listeners.add(mapping);
        }
    }

    /**
     * Returns the added mappings.
     * 
     */
    public final List getListeners()
    {
        // The live list is returned, so changes by callers affect this object.
        return listeners;
    }

    /**
     * Returns the list of values.
     * 
     */
    public final List getValues()
    {
        return values;
    }

    /**
     * Sets the value at the specified index, growing the list as needed.
     * 
     */
    public final void setValue(int index, String value)
    {
        // Missing positions are filled with null, so setting index 3 on an empty list makes four
        // entries.
        while (values.size() <= index)
        {
            //Remember null so we can grow the list to the specified
            //index.
            values.add(null);
        }
        if (AssertionsOff_NamedEntries)
            ;
        else
            if (values.get(index) != null)
            {
                // With assertions on, an index that already holds a value may only be set again to
                // an equal value.
                if (!values.get(index).equals(value))
                {
                    throw new AssertionError();
                }
            }
        values.set(index, value);
    }

    private static boolean AssertionsOff_NamedEntries;

    private static Class ownerClass;

    static
    {
        Class owner = ownerClass;
        if (owner == null)
        {
            owner = new NamedEntries[0].getClass().getComponentType();
            ownerClass = owner;
        }
        // Checks once when the class loads whether assertions are enabled for this class.
        AssertionsOff_NamedEntries = !owner.desiredAssertionStatus();
    }
}
