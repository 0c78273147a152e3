package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import wmt.common.framework.ModuleType;

/**
 * Row source for DAC performance items.
 *
 */
public final class DacRowSource implements PerformanceRowSource
{

    private final Scope scope;
    private final ResourceState resourceState;
    private ModuleType moduleType;
    /**
     * A static cache shared by all instances, so items are reused across row sources. Nothing is
     * ever removed from it.
     */
    private static final Map cache = new HashMap();
    private List rows = new ArrayList();

    /**
     * Instantiates a DacRowSource for a given module.
     *
     * @param scope the current scope contextually
     * @param moduleType the module type
     * @param resourceState public indication of the resource model
     */
    public DacRowSource(final Scope scope, final ModuleType moduleType,
                        final ResourceState resourceState)
    {
        this.moduleType = moduleType;
        this.scope = scope;
        this.resourceState = resourceState;
        populateRows();
    }

    private void populateRows()
    {
        // SPE devices always get the same three fixed rows. Other devices get the module's slot
        // list.
        final boolean isSpe =
            (resourceState.getState() == ModuleHardwareType.IDU300_SPE_OPTION);
        if (isSpe)
        {
            rows.add(Slot.PORT_1);
            rows.add(Slot.PORT_2);
            rows.add(Slot.CHANNEL_1);
        }
        else
        {
            Slot[] drs = Slot.slotsOf(moduleType);
            for (Slot dr : drs)
            {
                rows.add(dr);
            }
        }
    }

    /**
     * Returns the title of this row source.
     *
     * @return title for this source
     */
    public final String getTitle()
    {
        StringBuffer msg = new StringBuffer();
        msg.append("DAC ");
        msg.append(Messages.DAC_DESCRIPTION.format(false));
        return msg.toString();
    }

    /**
     * Returns the rows associated with this row source.
     *
     * @return rows for this source
     */
    public final Slot[] getSlots()
    {
        return (Slot[]) rows.toArray(new Slot[0]);
    }

    /**
     * Returns Items for this row source, one Item per row. Items are cached
     * by node type, module type and row position.
     *
     * @param mgr the result view manager
     * @return item array corresponding to the row definition set
     */
    public final Item[] getItems(ResultViewManager mgr)
    {
        List result = new ArrayList();
        Iterator it = rows.iterator();
        // The cache key omits the interval and title, so an item made first is reused for later
        // calls with the same key.
        final int interval = 1000;
        while (it.hasNext())
        {
            final Slot row = (Slot) it.next();
            final FrameworkNode context = scope.getContext();
            final int port = row.getPosition();

            Item item;
            // Keyed by node type, module type and row position, as in [type, module, 3].
            final List key =
                Arrays.asList(new Object[] { context.getType(),
                                             this.moduleType,
                                             Integers.box(port) });

            if ((item = (Item) cache.get(key)) == null)
            {
                item = new DacPerformanceGrabber(this.getTitle(),
                                                 context,
                                                 this.moduleType,
                                                 resourceState.getResourceModel(),
                                                 scope.getRegistry(),
                                                 row, interval).getValue();
                cache.put(key, item);
            }
            result.add(item);
        }
        return (Item[]) result.toArray(new Item[0]);
    }

    /**
     * Returns a human-readable description of this row source.
     *
     * @return description
     */
    public final String getDescription()
    {
        return (Messages.DAC_DESCRIPTION.format(false));
    }

    /**
     * Returns whether or not this row source is enabled.
     *
     * @return <code>true</code> if it is enabled
     */
    public final boolean isEnabled()
    {
        return true;
    }

    /**
     * Returns a relative priority for this row source.
     *
     * @return priority
     */
    public final int getPriority()
    {
        return 0;
    }
}
