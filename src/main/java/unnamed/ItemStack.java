package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Vertical stack of callout labels, kept in order of baseline, spaced one line height apart.
 */
final class ItemStack
{
    private List items;
    private final boolean drawFirst;

    public ItemStack(boolean flag)
    {
        items = new ArrayList();
        drawFirst = flag;
    }

    public final void addItem(CallOutLabel calloutlabel)
    {
        items.add(calloutlabel);
    }

    public final void layout(Graphics2D graphics2d, Dimension dimension)
    {
        FontMetrics fontmetrics = graphics2d.getFontMetrics();
        int i = fontmetrics.getHeight();
        int j = fontmetrics.getAscent();
        // Lowest allowed baseline leaves room for the descent below it.
        int k = dimension.height - fontmetrics.getDescent();
        if(items.size() != 0)
        {
            // push overlapping neighbours apart, then keep the stack inside the bounds
            for(int l = 1; l < items.size(); l++)
            {
                CallOutLabel calloutlabel = itemAt(l - 1);
                CallOutLabel calloutlabel1 = itemAt(l);
                // Overlap of two neighbours; it is split with the odd pixel going down, so an
                // overlap of 5 moves 2 up and 3 down.
                int i1 = i - (calloutlabel1.getBaselineY() - calloutlabel.getBaselineY());
                spreadUp(i, l - 1, i1 / 2);
                spreadDown(i, l, (i1 + 1) / 2);
            }

            // Moves the stack up by how far the last baseline is below the bottom, then down so
            // the first baseline is at least the ascent.
            spreadUp(i, items.size() - 1, itemAt(items.size() - 1).getBaselineY() - k);
            spreadDown(i, 0, j - itemAt(0).getBaselineY());
        }
        int j1 = 0;
        for(Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            CallOutLabel calloutlabel2 = (CallOutLabel)iterator.next();
            // All labels get the widest text width so the callouts line up.
            j1 = Math.max(j1, calloutlabel2.textWidth(graphics2d));
        }

        CallOutLabel calloutlabel3;
        for(Iterator iterator1 = items.iterator(); iterator1.hasNext(); calloutlabel3.setMinWidth(j1))
            calloutlabel3 = (CallOutLabel)iterator1.next();

        for(Iterator iterator2 = items.iterator(); iterator2.hasNext();)
        {
            calloutlabel3 = (CallOutLabel)iterator2.next();
            if(drawFirst)
                calloutlabel3.drawLeftCallout(graphics2d);
            else
                calloutlabel3.drawRightCallout(graphics2d);
        }

    }

    /**
     * Moves item j up by k and carries the move to earlier items only while they still overlap,
     * never further than each overlap.
     */
    private void spreadUp(int i, int j, int k)
    {
        if(k < 0)
            return;
        itemAt(j).shiftBaseline(-k);
        for(int l = j - 1; l >= 0; l--)
        {
            CallOutLabel calloutlabel = itemAt(l + 1);
            CallOutLabel calloutlabel1 = itemAt(l);
            int i1 = i - (calloutlabel.getBaselineY() - calloutlabel1.getBaselineY());
            if(i1 <= 0)
                break;
            k = Math.min(i1, k);
            calloutlabel1.shiftBaseline(-k);
        }

    }

    /**
     * Mirror of spreadUp for later items; a negative amount does nothing.
     */
    private void spreadDown(int i, int j, int k)
    {
        if(k < 0)
            return;
        itemAt(j).shiftBaseline(k);
        for(int l = j + 1; l < items.size(); l++)
        {
            CallOutLabel calloutlabel = itemAt(l - 1);
            CallOutLabel calloutlabel1 = itemAt(l);
            int i1 = i - (calloutlabel1.getBaselineY() - calloutlabel.getBaselineY());
            if(i1 <= 0)
                break;
            k = Math.min(i1, k);
            calloutlabel1.shiftBaseline(k);
        }

    }

    private CallOutLabel itemAt(int i)
    {
        return (CallOutLabel)items.get(i);
    }

    public final void addAll(List list)
    {
        items.addAll(list);
    }
}
