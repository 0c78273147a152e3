/*
 * Stacks callout labels vertically so their text lines don't overlap, then draws them at one
 * shared width. layout pushes each overlapping neighbour pair apart and carries the push along the
 * stack through spreadUp and spreadDown. It then pulls the stack back inside the given height,
 * widens every label to the widest text, and draws each on the side chosen at construction.
 * Overlap is taken as the baseline gap from each label to the next, so labels should be added in
 * top-to-bottom order.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ItemStack
{
    private List items;
    private final boolean drawFirst;

    public ItemStack(boolean drawLeft)
    {
        items = new ArrayList();
        drawFirst = drawLeft;
    }

    public final void addItem(CallOutLabel label)
    {
        items.add(label);
    }

    public final void layout(Graphics2D g, Dimension dimension)
    {
        FontMetrics metrics = g.getFontMetrics();
        int lineHeight = metrics.getHeight();
        int ascent = metrics.getAscent();
        // lowestBaseline keeps the last label's descent inside the height, and ascent does the
        // same for the first label's top.
        int lowestBaseline = dimension.height - metrics.getDescent();
        if(items.size() != 0)
        {
            // push overlapping neighbours apart, then keep the stack inside the bounds
            for(int l = 1; l < items.size(); l++)
            {
                CallOutLabel earlier = itemAt(l - 1);
                CallOutLabel later = itemAt(l);
                int overlap = lineHeight - (later.getBaselineY() - earlier.getBaselineY());
                // The overlap is split between the pair, with the lower half rounded up: overlap 5
                // moves the earlier label up 2 and the later label down 3. A negative overlap
                // halves to 0 or less, so nothing moves.
                spreadUp(lineHeight, l - 1, overlap / 2);
                spreadDown(lineHeight, l, (overlap + 1) / 2);
            }

            // The bottom fit runs before the top fit. When the stack is taller than the area, the
            // top fit wins and the bottom may still overflow.
            spreadUp(lineHeight, items.size() - 1, itemAt(items.size() - 1).getBaselineY() - lowestBaseline);
            spreadDown(lineHeight, 0, ascent - itemAt(0).getBaselineY());
        }
        int maxWidth = 0;
        for(Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            CallOutLabel label = (CallOutLabel)iterator.next();
            maxWidth = Math.max(maxWidth, label.textWidth(g));
        }

        CallOutLabel label;
        // setMinWidth sits in the loop update, so it runs for each label just after that label is
        // read.
        for(Iterator iterator = items.iterator(); iterator.hasNext(); label.setMinWidth(maxWidth))
            label = (CallOutLabel)iterator.next();

        for(Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            label = (CallOutLabel)iterator.next();
            if(drawFirst)
                label.drawLeftCallout(g);
            else
                label.drawRightCallout(g);
        }

    }

    /**
     * Moves item index up by amount and carries the move to earlier items only while they still overlap,
     * never further than each overlap.
     */
    private void spreadUp(int lineHeight, int index, int amount)
    {
        if(amount < 0)
            return;
        itemAt(index).shiftBaseline(-amount);
        for(int l = index - 1; l >= 0; l--)
        {
            CallOutLabel later = itemAt(l + 1);
            CallOutLabel earlier = itemAt(l);
            int overlap = lineHeight - (later.getBaselineY() - earlier.getBaselineY());
            if(overlap <= 0)
                break;
            amount = Math.min(overlap, amount);
            earlier.shiftBaseline(-amount);
        }

    }

    /**
     * Moves the label at index down and carries the move to later labels while they overlap,
     * capping each step at that overlap. A negative amount moves nothing.
     */
    private void spreadDown(int lineHeight, int index, int amount)
    {
        if(amount < 0)
            return;
        itemAt(index).shiftBaseline(amount);
        for(int l = index + 1; l < items.size(); l++)
        {
            CallOutLabel earlier = itemAt(l - 1);
            CallOutLabel later = itemAt(l);
            int overlap = lineHeight - (later.getBaselineY() - earlier.getBaselineY());
            if(overlap <= 0)
                break;
            amount = Math.min(overlap, amount);
            later.shiftBaseline(amount);
        }

    }

    private CallOutLabel itemAt(int index)
    {
        return (CallOutLabel)items.get(index);
    }

    public final void addAll(List labels)
    {
        items.addAll(labels);
    }
}
