package portal.config.circuits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The name of a circuit row together with the names of its single circuits, one per port. An
 * empty circuit name stands for the default name built from the row name. Immutable, except for
 * {@link #setName(String)}, which returns a renamed copy.
 */
public final class CircuitGroup
{
    /** Placeholder of a free (unallocated) row. */
    public static final CircuitGroup NONE = new CircuitGroup("", new ArrayList(), "NONE");
    /** Placeholder of a free row when drop-and-insert protection is on. */
    public static final CircuitGroup NONE_DPP = new CircuitGroup("", new ArrayList(), "NONE_DPP");
    /** Placeholder of a pass-through row. */
    public static final CircuitGroup PASSTHROUGH = new CircuitGroup("", new ArrayList(), "PASSTHROUGH");
    /** Placeholder of a directed (multicast) row. */
    public static final CircuitGroup MULTICAST = new CircuitGroup("", new ArrayList(), "MULTICAST");

    private final String name;
    private final List circuitNames;
    private final String placeholder;

    /**
     * @param name         the row name
     * @param circuitNames the String name of each circuit; "" for the default name
     */
    public CircuitGroup(String name, List circuitNames)
    {
        this(name, new ArrayList(circuitNames), null);
    }

    /** A group of the given number of circuits, all with default names. */
    public CircuitGroup(String name, int size)
    {
        this(name, Collections.nCopies(Math.max(size, 0), ""));
    }

    private CircuitGroup(String name, List circuitNames, String placeholder)
    {
        this.name = name;
        this.circuitNames = circuitNames;
        this.placeholder = placeholder;
    }

    /** True for the placeholder values NONE, NONE_DPP, PASSTHROUGH and MULTICAST. */
    public static boolean isNone(Object value)
    {
        return value == NONE || value == NONE_DPP || value == PASSTHROUGH || value == MULTICAST;
    }

    /** The default name of the circuit at the given index of a row, e.g. "Main 3" for index 2. */
    public static String getDefaultCircuitName(String groupName, int index)
    {
        return new StringBuffer().append(groupName).append(" ").append(index + 1).toString();
    }

    /** The default name of the row with the given number of the given circuit type. */
    public static String getDefaultName(wmt.common.framework.CircuitType type, int id)
    {
        return new StringBuffer().append(type).append(" ").append(id + 1).toString();
    }

    public String getName()
    {
        return name;
    }

    /** Returns a copy of this group with the given row name. */
    public CircuitGroup setName(String newName)
    {
        return new CircuitGroup(newName, circuitNames);
    }

    /** The circuit names as given, "" standing for the default name. */
    public List getCircuitNames()
    {
        return Collections.unmodifiableList(circuitNames);
    }

    /** The name of the circuit at the given index; the default name where none is set. */
    public String getCircuitName(int index)
    {
        if (index >= 0 && index < circuitNames.size())
        {
            String circuitName = (String) circuitNames.get(index);
            if (circuitName != null && circuitName.length() > 0)
                return circuitName;
        }
        return getDefaultCircuitName(name, index);
    }

    /** The group of the circuits from index start to end, both included, under the same row name. */
    public CircuitGroup extract(int start, int end)
    {
        List names = new ArrayList();
        for (int i = start; i <= end; i++)
            names.add(i >= 0 && i < circuitNames.size() ? circuitNames.get(i) : "");
        return new CircuitGroup(name, names);
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (!(obj instanceof CircuitGroup) || placeholder != null)
            return false;
        CircuitGroup other = (CircuitGroup) obj;
        return other.placeholder == null && name.equals(other.name) && circuitNames.equals(other.circuitNames);
    }

    public int hashCode()
    {
        return name.hashCode() * 31 + circuitNames.hashCode();
    }

    public String toString()
    {
        return placeholder != null ? placeholder : name;
    }
}
