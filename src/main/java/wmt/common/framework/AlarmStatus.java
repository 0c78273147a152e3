/*
 * Defines three fixed alarm-status items. Each is built once in the static block from a localized
 * name, an icon resource and an optional description. getChildren exposes the incompatible-circuit
 * and invalid statuses as sub-items. getColor gives the normal status a fixed light grey and any
 * other status the look-and-feel "Warning" colour.
 */
package wmt.common.framework;

import java.awt.Color;

import unnamed.AttributeKeys;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class AlarmStatus extends IconItem
{
    public static final AlarmStatus normal;
    public static final AlarmStatus incompatibleCircuit;
    public static final AlarmStatus invalid;

    static {
        // The normal status gets no description, so its third argument is null.
        normal = new AlarmStatus(AttributeKeys.normalStatusName.format(false, new String[0]),
                ActionIcons.normalStatus.getResourceName(), null);
        incompatibleCircuit = new AlarmStatus(AttributeKeys.incompatibleCircuitName.format(false, new String[0]),
                "incompatible_circuit_type.gif",
                AttributeKeys.incompatibleCircuitDescription.format(false, new String[0]));
        invalid = new AlarmStatus(AttributeKeys.invalidStatusName.format(false, new String[0]),
                ActionIcons.invalidStatus.getResourceName(),
                AttributeKeys.invalidStatusDescription.format(false, new String[0]));
    }

    /**
     * The constructor is private, so the three constants are the only instances.
     */
    private AlarmStatus(final String name, final String iconName, final String description)
    {
        super(name, iconName, description);
    }

    protected final ComponentSummary[] getChildren()
    {
        return new ComponentSummary[] {
            incompatibleCircuit,
            invalid,
        };
    }

    public final Color getColor()
    {
        // Compares against the shared normal constant, so the incompatible-circuit and invalid
        // statuses both fall through to the warning colour.
        if (equals(normal)) {
            return new Color(0xe0e0e0);
        }
        return PortalLookAndFeel.getColor("Warning");
    }
}
