/*
 * Presents three timeline period lists as one ordered list, rebuilt on a source change whenever at
 * least one source is valid. Each source is registered both as a service dependency and a
 * monitored model, so onMonitoredModelChange runs on their updates; it performs a three-way merge
 * into a bounded history, folding equal periods together, then notifies listeners. The read
 * methods only expose that history.
 */
package wmt.common.components;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

public final class MergingModel extends MonitoringService implements TimelinePeriodList
{
    private TimelinePeriodList primary;
    private TimelinePeriodList secondary;
    private TimelinePeriodList tertiary;
    /**
     * Holds the merged result; its capacity is the larger of the secondary and tertiary
     * capacities.
     */
    private BoundedHistory bucketList;

    public MergingModel(NamedStateHolder stateHolder, TimelinePeriodList primary, TimelinePeriodList secondary, TimelinePeriodList tertiary)
    {
        super(stateHolder);
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        final int maxCapacity = Math.max(this.secondary.getCapacity(), this.tertiary.getCapacity());
        bucketList = new BoundedHistory(maxCapacity);
        addServiceDependencies(this.primary, true);
        addServiceDependencies(this.secondary, true);
        addServiceDependencies(this.tertiary, true);
        addMonitoredModel(this.primary);
        addMonitoredModel(this.secondary);
        addMonitoredModel(this.tertiary);
    }

    @Override
    public int size4()
    {
        return bucketList.size();
    }

    @Override
    public TimelinePeriod get(int i)
    {
        return bucketList.get(i);
    }

    @Override
    public int getCapacity()
    {
        return bucketList.getCapacity();
    }

    /**
     * With assertions enabled this fails at once; the list is filled only by the merge.
     */
    @Override
    public void add3(final Protection protection)
    {
        assert (false);
    }

    @Override
    protected void onMonitoredModelChange(ParameterEvent event)
    {
        // If no source is valid, the previous merged content stays and listeners are not notified.
        if (primary.isModelValid() || secondary.isModelValid() || tertiary.isModelValid()) {
            // merge collections
            int iPrimary = 0, iSecondary = 0, iTertiary = 0;
            bucketList.clear();
            while (true) {
                // The loop treats a null from get as that source having no period left, and ends
                // once all three give null.
                TimelinePeriod fromPrimary = primary.get(iPrimary);
                TimelinePeriod fromSecondary = secondary.get(iSecondary);
                TimelinePeriod fromTertiary = tertiary.get(iTertiary);
                TimelinePeriod min = null;
                final List list = Arrays.asList(fromPrimary, fromSecondary, fromTertiary);
                for (Iterator it = list.iterator(); it.hasNext(); ) {
                    TimelinePeriod select = (TimelinePeriod) it.next();
                    if (select == null) {
                        continue;
                    }
                    if (min == null) {
                        min = select;
                    }
                    else {
                        // Equal periods are folded into the first one found, so that object is the
                        // one pushed. Example: primary 1,3, secondary 1,2, tertiary 3 gives 1
                        // (primary with secondary merged in), then 2, then 3 (primary with
                        // tertiary merged in).
                        final int compareTo = min.compareTo(select);
                        if (compareTo == 0) {
                            min.merge(select);
                        }
                        else if (compareTo > 0) {
                            min = select;
                        }
                    }
                }
                if (min == null) {
                    // empty
                    break;
                }
                // Every source whose current period equals the chosen minimum advances, so a
                // merged period is not picked again next round.
                if (min.compareTo(fromPrimary) == 0) {
                    iPrimary++;
                }
                if (min.compareTo(fromSecondary) == 0) {
                    iSecondary++;
                }
                if (min.compareTo(fromTertiary) == 0) {
                    iTertiary++;
                }
                bucketList.push(min);
            }

            final ParameterEvent change = new ParameterEvent(this, getName());
            // The count of dropped buckets from the triggering event is passed on unchanged.
            change.setParameter("bucketsDropped", event.getParameter("bucketsDropped"));
            notifyModelChangeListeners(change);
        }
    }

    @Override
    public List getItems()
    {
        return bucketList.subList(0, bucketList.size());
    }
}
