/*
 * Maps destination attributes back to the source attribute they were registered with.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import portal.publishers.Attribute;

public final class InverseLookup
{
    private final Map mappings = new HashMap();

    public final Attribute lookup(Attribute type)
    {
        Attribute ret;

        // Unregistered attributes map to themselves. A later register for the same destination
        // replaces the earlier source.
        if ((ret = (Attribute) mappings.get (type)) == null)
        {
            return type;
        }
        else return ret;
    }

    public final void register(Attribute source, Attribute dest)
    {
        mappings.put(dest, source);
    }
}
