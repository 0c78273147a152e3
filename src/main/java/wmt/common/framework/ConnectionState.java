package wmt.common.framework;

import unnamed.Preconditions;

/**
 * Tracks the current and previous component of a location and whether the
 * location is active.
 *
 */
class ConnectionState
{
    /**
     * The owner's enabled flag decides whether this state's own enabled flag is taken into
     * account.
     */
    private LocationStateTracker owner;
    private PhysicalComponent current;
    private PhysicalComponent previous;
    private boolean enabled;
    private boolean active;

    ConnectionState(LocationStateTracker tracker)
    {
        owner = tracker;
        current = null;
        previous = null;
        enabled = true;
        active = false;
    }

    /**
     * @return true if the current component or the active state has changed.
     */
    public final boolean setCurrent(PhysicalComponent physicalComponent_)
    {
        boolean locationChanged = !Preconditions.equalsNullSafe(current, physicalComponent_);
        current = physicalComponent_;
        return refresh() || locationChanged;
    }

    public final PhysicalComponent getPrevious()
    {
        return previous;
    }

    /**
     * @return true if the previous component has changed.
     */
    public final boolean setPrevious(PhysicalComponent previous)
    {
        boolean locationChanged = !Preconditions.equalsNullSafe(this.previous, previous);
        this.previous = previous;
        // The active flag is updated here, but its change is not reported; only a change of the
        // previous component is.
        refresh();
        return locationChanged;
    }

    public final PhysicalComponent getCurrent()
    {
        return current;
    }

    /**
     * Re-checks the active state and sets the flag accordingly.
     * @return true if the active state has changed
     */
    private boolean refresh()
    {
        boolean sameLocations = false;
        if (isSame())
        {
            if (owner.enabled ? isSame() && enabled : isSame())
            {
                sameLocations = true;
            }
        }
        boolean newState = !sameLocations;
        boolean prevState = active;
        if (current != null)
        {
            current.getPhysicalLocation().toContextId();
        }
        active = newState;
        return prevState != newState;
    }

    private boolean isSame()
    {
        return Preconditions.equalsNullSafe(current, previous);
    }

    /**
     * @return true if the active state has changed
     */
    public final boolean setEnabled(boolean enabled_)
    {
        enabled = enabled_;
        return refresh();
    }
}
