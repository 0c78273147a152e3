package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import portal.publishers.Attribute;
import portal.publishers.Row;

/**
 * Values of further columns (by {@link Attribute}) that the rows a circuit builder makes are
 * given; {@link #EMPTY} gives none.
 */
public final class VariableValues
{
    public static final VariableValues EMPTY = new VariableValues(Collections.EMPTY_MAP);

    private final Map values;

    public VariableValues(Map values)
    {
        this.values = new HashMap(values);
    }

    /** The row with these values set in their columns. */
    public Row applyTo(Row row)
    {
        Row result = row;
        for (Iterator i = values.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry entry = (Map.Entry) i.next();
            result = result.set((Attribute) entry.getKey(), entry.getValue());
        }
        return result;
    }
}
