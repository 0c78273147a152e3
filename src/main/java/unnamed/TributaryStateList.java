package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ProtectionType;
import wmt.common.framework.ModelService;

/**
 * A list of primary and secondary diagnostic control states, one entry per tributary.
 * Setting either state to automatic sets the other one to disabled.
 */
public final class TributaryStateList
    extends ModelService
    implements ValueList, DiagnosticStateStore
{
    /**
     * Item list.
     */
    private final List items = new ArrayList();
    /**
     * Model providing the protection type.
     */
    private ProtectionTypeModel model;

    /**
     * Constructor.
     *
     * @param aspect     for creating dependencies
     * @param connMinder the model from which to retrieve the protection type
     */
    public TributaryStateList(NamedStateHolder aspect, ProtectionTypeModel connMinder)
    {
        super(aspect);
        this.model = connMinder;

        addServiceDependencies(connMinder);

        disable(false);
    }

    /**
     * Reports the list as empty while the protection type is non-protected hot standby, even
     * though items are kept.
     */
    public final int size()
    {
        int size = 0;
        final ProtectionType protection = model.count();

        if(!protection.equals(ProtectionType.IDU_HOT_STANDBY_NON_PROTECTED_TRIBUTARY))
        {
            size = items.size();
        }

        return size;
    }

    public final DiagnosticControlState get(int index)
    {
        // Returns the primary state; index range follows List.get, so an index out of range
        // throws.
        return itemAt(index).primary;
    }

    public final void set(int index, DiagnosticControlState secondaryState)
    {
        // Null states are rejected before the list is touched.
        Preconditions.requireNonNull(secondaryState);

        final StateHolder stateHolder = itemAt(index);
        stateHolder.primary = secondaryState;
        // Setting the primary to automatic forces the secondary to disabled; other values leave
        // the secondary unchanged.
        if(secondaryState == DiagnosticControlState.AUTOMATIC)
        {
            stateHolder.secondary = DiagnosticControlState.DISABLED;
        }

        setChanged(true);
    }

    public final DiagnosticControlState getSecondary(int index)
    {
        return itemAt(index).secondary;
    }

    public final void setSecondary(int index, DiagnosticControlState secondaryState)
    {
        Preconditions.requireNonNull(secondaryState);

        final StateHolder stateHolder = itemAt(index);
        stateHolder.secondary = secondaryState;
        // Mirror rule: a secondary of automatic forces the primary to disabled.
        if(secondaryState == DiagnosticControlState.AUTOMATIC)
        {
            stateHolder.primary = DiagnosticControlState.DISABLED;
        }

        setChanged(true);
    }

    public final void clear()
    {
        items.clear();
        setChanged(true);
    }

    /** A refresh starts the list again from empty. */
    public final void onChanged()
    {
        clear();
    }

    /**
     * Inserts a new default holder at index rather than replacing one, shifting later items up.
     */
    public final void onValueChanged(int index)
    {
        items.add(index, new StateHolder(this));
        setChanged(true);
    }

    /**
     * Returns the item currently defined at the given index.
     *
     * @param index position of the item in the list
     * @return the corresponding item
     */
    private StateHolder itemAt(int index)
    {
        return (StateHolder)items.get(index);
    }
}
