/*
 * Fixed set of service states. Each has a name, an optional severity option that supplies its text
 * and icon, and flags for availability and failure. States are ordered by creation: READY 0,
 * NOT_READY_STATE 1, a state kept in no field 2, FAILED 3. combine and min choose between two
 * states by that order.
 */
package wmt.common.framework;

import javax.swing.Icon;

import unnamed.AttributeKeys;

public final class ServiceState
    implements Comparable, LabeledIcon
{

    private ServiceState(String name, ConnectionOption severityValue, boolean avail, boolean hasFailed)
    {
        stateName = name;
        severity = severityValue;
        available = avail;
        fatal = hasFailed;
        ordinal = nextOrdinal++;
    }

    public final boolean isAvailable()
    {
        return available;
    }

    public final boolean isFatal()
    {
        return fatal;
    }

    public final String getText()
    {
        return severity == null ? stateName : severity.getText();
    }

    public final Icon getIcon()
    {
        return severity == null ? null : severity.getIcon();
    }

    /**
     * Any available side makes the result READY. Otherwise, the later-created state wins:
     * NOT_READY_STATE combined with FAILED gives FAILED.
     */
    public final ServiceState combine(ServiceState s)
    {
        if(available || s.available) {
            return READY;
        } else {
            return min(s);
        }
    }

    /**
     * Returns the state with the higher ordinal, or this on a tie. For example, FAILED.min(READY)
     * is FAILED.
     */
    public final ServiceState min(ServiceState s)
    {
        if(compareTo(s) >= 0) {
            return this;
        } else {
            return s;
        }
    }

    public final String toString()
    {
        return stateName;
    }

    /**
     * Compares by creation ordinal. Any non-ServiceState, including null, gives 1.
     */
    public final int compareTo(Object obj)
    {
        if(!(obj instanceof ServiceState)) {
            return 1;
        } else {
            ServiceState other = (ServiceState)obj;
            return ordinal - other.ordinal;
        }
    }

    public static final ServiceState READY;
    public static final ServiceState NOT_READY_STATE;
    public static final ServiceState FAILED;
    private final boolean available;
    private final boolean fatal;
    private final String stateName;
    private final ConnectionOption severity;
    private final int ordinal;
    /**
     * Read and advanced by the constructor. The static block creates states while it still holds
     * its default 0, so READY gets 0.
     */
    private static int nextOrdinal;

    static 
    {
        // READY has no severity option, so getText returns its name and getIcon returns null for it.
        READY = new ServiceState(AttributeKeys.SERVICE_READY.format(false, new String[0]), null, true, false);
        NOT_READY_STATE = new ServiceState(AttributeKeys.SERVICE_NOT_READY.format(false, new String[0]), ConnectionOption.optionSeven, false, false);
        new ServiceState("Not ready", ConnectionOption.optionNine, false, true);
        FAILED = new ServiceState(AttributeKeys.SERVICE_FAILED.format(false, new String[0]), ConnectionOption.optionEight, false, true);
        nextOrdinal = 1;
    }
}
