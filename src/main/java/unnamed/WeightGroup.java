/*
 * Collects StatisticsPanels and, when normalised, sums their last values and passes that one total
 * to each panel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WeightGroup
{
    private final List items;

    public final void addBinding(StatisticsPanel panel)
    {
        items.add(panel);
    }

    // passes the sum of all last values to every panel
    public final void normalizeWeights()
    {
        double total = 0.0D;
        for (Iterator panelIt = items.iterator();panelIt.hasNext();)
        {
            StatisticsPanel panel = (StatisticsPanel)panelIt.next();
            total += panel.getLastValue();
        }

        // The total is complete before any panel is updated, so all panels get the same figure;
        // for example, last values 2 and 6 give each panel 8. An empty group does nothing.
        for (Iterator panelIt = items.iterator();panelIt.hasNext();((StatisticsPanel)panelIt.next()).updateRatio(total));
    }

    public WeightGroup()
    {
        items = new ArrayList();
    }
}
