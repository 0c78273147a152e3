package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A fixed set of named values of one class, numbered from 0 in declaration order. Each class
 * registers its values once, when it loads.
 */
public abstract class EnumBase
{
    /** The registered values by class, in ordinal order. */
    private static final Map values = new HashMap();

    private final String name;
    private final int ordinal;

    protected EnumBase(String name, int ordinal)
    {
        this.name = name;
        this.ordinal = ordinal;
    }

    /**
     * Registers the values of a class; each value's ordinal is its index in the array.
     */
    public static void register(EnumBase[] all, Class type)
    {
        synchronized (values) {
            values.put(type, all.clone());
        }
    }

    public static void registerValues(EnumBase[] all, Class type)
    {
        register(all, type);
    }

    /**
     * @return The registered value of a class whose text (toString) is the given one; null when
     *         there is none.
     */
    public static EnumBase lookup(Class type, String text)
    {
        EnumBase[] all;
        synchronized (values) {
            all = (EnumBase[]) values.get(type);
        }
        for (int i = 0; all != null && i < all.length; i++) {
            if (all[i].toString().equals(text)) {
                return all[i];
            }
        }
        return null;
    }

    public final String getName()
    {
        return name;
    }

    public final int getOrdinal()
    {
        return ordinal;
    }

    public String toString()
    {
        return name;
    }
}
