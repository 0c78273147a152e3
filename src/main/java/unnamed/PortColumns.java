package unnamed;

import portal.publishers.Attribute;
import portal.publishers.NamedAttribute;

/**
 * The columns of the per-port statistics and weighting table: one row per Ethernet port or
 * channel. The user edits the selection, priority, weight, mode and capacity.
 */
public final class PortColumns
{
    /** The port's slot. */
    public static final Attribute SLOT = new NamedAttribute("slot", false);
    /** The port's label. */
    public static final Attribute PORT_LABEL = new NamedAttribute("portLabel", false);
    /** The port's speed. */
    public static final Attribute SPEED = new NamedAttribute("speed", false);
    /** True unless the port is disabled. */
    public static final Attribute ACTIVE = new NamedAttribute("active", false);
    /** Whether the port is selected. */
    public static final Attribute SELECTED = new NamedAttribute("selected", true);
    /** The port's priority. */
    public static final Attribute PRIORITY = new NamedAttribute("priority", true);
    /** The port's weight. */
    public static final Attribute WEIGHT = new NamedAttribute("weight", true);
    /** The port's capacity. */
    public static final Attribute CAPACITY = new NamedAttribute("capacity", true);
    /** True when the port is both selected and active. */
    public static final Attribute APPLY = new NamedAttribute("apply", false);
    /** Always true. */
    public static final Attribute ALWAYS = new NamedAttribute("always", false);
    /** Whether the row can be edited. */
    public static final Attribute ENABLED = new NamedAttribute("enabled", false);
    /** The port's mode. */
    public static final Attribute MODE = new NamedAttribute("mode", true);

    private PortColumns()
    {
    }
}
