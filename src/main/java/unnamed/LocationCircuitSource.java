/*
 * Report source that offers one OrderTracker control for a framework node and one for each of its
 * children. The sector indexes are wrapped as Decimal values once, in the constructor. Every
 * tracker that getControls builds receives that same list and the same Context, made from the
 * index and the title.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LocationCircuitSource implements ReportSource
{
    private final int kind;
    private final ProtocolFactory context;
    private final FrameworkNode source;
    private final List children = new ArrayList();
    private int index = 0;

    public LocationCircuitSource(ProtocolFactory xctx, final FrameworkNode source,
            final int testCount, final int[] sectorIndexes, int reserved)
    {
        this.context = xctx;
        this.source = source;
        this.kind = 2;

        // Builds one Decimal per sector index, keeping their order, and all trackers share
        // this list.
        for (int p = 0; p < sectorIndexes.length; p++)
        {
            children.add(new Decimal(sectorIndexes[p]));
        }
    }

    public final String getTableModel()
    {
        return AttributeKeys.ITEM_SOURCE_TITLE.format(false);
    }

    public final String getStyleKey()
    {
        return source.getName();
    }

    public final boolean hasButtonBar()
    {
        return false;
    }

    public final int getOptions()
    {
        return kind;
    }

    public final Controllable[] getControls(ResultViewManager table)
    {
        final List items = new ArrayList();

        // All trackers built in one call share this Context, and each call to getControls builds
        // fresh trackers.
        final Context oContext = new Context(index, getTableModel());

        final OrderTracker tracker = new OrderTracker(oContext, context, source,
                500, children);

        items.add(tracker.getValue());

        final FrameworkNode[] fws = source.getChildren();

        for (int i = 0; i < fws.length; i++)
        {
            items.add(new OrderTracker(oContext, context, fws[i], 500, children)
                    .getValue());
        }

        // The node's own control comes first, followed by its children's controls in the order
        // getChildren returns them.
        return (Controllable[]) items.toArray(new Controllable[items.size()]);
    }
}
