/*
 * Builds timeline periods of sensor statistics for a context and its children. The constructor
 * creates one SeriesTable for the context and one for each child. It joins them with an event
 * publisher and an exclusion-filter publisher in a FlagPublisher whose trigger is a FlushTrigger
 * on this object. recompute passes every row of every series through buildEntry, which groups rows
 * into TimelinePeriods by start time and attaches per-link-type data and the period's events. The
 * list of new periods is stored in the combined publisher, and getResults reads it back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import portal.publishers.Dependency;
import portal.publishers.Diagnostics;
import portal.publishers.FlagPublisher;
import portal.publishers.Operand;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.publishers.RegistryPublishers;
import portal.publishers.SeriesTable;
import portal.publishers.UpperLimit;
import wmt.common.components.EntryList;
import wmt.common.components.ExclusionFilter;
import wmt.common.components.LinkType;
import wmt.common.components.ListWrapper;
import wmt.common.components.NameFilter;
import wmt.common.components.PeriodDataDesc;
import wmt.common.components.Protection;
import wmt.common.components.SensorBucketManager;
import wmt.common.components.SpecificDateFilter;
import wmt.common.components.TimelinePeriod;
import wmt.common.framework.ContextId;
import wmt.common.framework.ZonedDate;
import wmt.radiodist.sensormodels.SensorLinkTypes;
import syviza.definition.ObjectDef;

public final class SeriesCalculator implements Operand {
    /**
     * Index 0 is the context's own series, and index i + 1 is child i.
     */
    final SeriesTable[] columnSeries;
    final FlagPublisher combined;
    final Publisher upperBound;

    private final Publisher lowerBound;
    private final ObjectDef metricKeys[];
    private final int stepMinutes;

	public SeriesCalculator(Scope context, boolean weekly) {
        // Weekly mode uses the quarter-hour keys and a 15-minute step. Otherwise the daily keys
        // are used with a step of 24 * 60 = 1440 minutes.
        metricKeys = weekly ? ItemEntry.QUARTER_HOUR_KEYS : ItemEntry.DAILY_KEYS;
        stepMinutes = weekly ? 15 : 24 * 60;
        lowerBound = RegistryPublishers.createEventPublisher(context.getRegistry());
        upperBound = RegistryPublishers.createFilterPublisher(context.getRegistry());
        FrameworkNode[] children = context.getContext().getChildren();
        columnSeries = (new SeriesTable[children.length + 1]);
        columnSeries[0] = createSeries(context.getRegistry(), context.getContext().getType());
        for (int i = 0; i < children.length; i++) {
            columnSeries[i + 1] = createSeries(context.getRegistry(), children[i].getType());
        }
        // The dependency array is lowerBound, then upperBound, then every series, so a context
        // with two children gives 2 + 3 = 5 dependencies.
        combined = new FlagPublisher((Dependency[]) AutoFillPanel.concat(
            (new Dependency[] {
                lowerBound, upperBound
            }), new Dependency[][] {
                columnSeries
            }), new FlushTrigger(this));
    }

    private SeriesTable createSeries(ProtocolFactory registry, ContextId context) {
        // Each series is a table over the chosen metric keys, created with a 60000 ms delay.
        ParameterSet params = registry.tableFor(TableObjectKey.createStickyWithDelay(context, metricKeys, 60000));
        SeriesTable series = new SeriesTable(params);
        // The keys at positions 9 and 14 to 16 get an upper limit of 1e14, and those at 11 to 13
        // get 100. metricKeys must therefore hold at least 17 entries.
        series.setLimit(metricKeys[9], new UpperLimit(1e+014));
        series.setLimit(metricKeys[11], new UpperLimit(100D));
        series.setLimit(metricKeys[12], new UpperLimit(100D));
        series.setLimit(metricKeys[13], new UpperLimit(100D));
        series.setLimit(metricKeys[14], new UpperLimit(1e+014));
        series.setLimit(metricKeys[15], new UpperLimit(1e+014));
        series.setLimit(metricKeys[16], new UpperLimit(1e+014));
        return series;
    }

    public final List getResults() {
        return (List) combined.getValue();
    }

    final TimelinePeriod buildEntry(int rowIndex, Map periodMap, int seriesIndex, ExclusionFilter filter) {
        // metricKeys[0] holds the row's start time, which is also the key into periodMap.
        ZonedDate time = (ZonedDate)columnSeries[seriesIndex].getValue(rowIndex, metricKeys[0]);
        TimelinePeriod entry = (TimelinePeriod) periodMap.get(time);
        // If a period already exists for this start time, this call updates it but returns null,
        // so each period is returned only once.
        boolean isAdded = entry != null;
        Calendar calendar = time.toCalendar();
        // The end time is the start plus the step; for example, a 10:00 start in weekly mode ends
        // at 10:15.
        calendar.add(Calendar.MINUTE, stepMinutes);
        ZonedDate timeTo = new ZonedDate(calendar.getTime(), calendar.getTimeZone());
        // When the filter does not reject the end time, the row adds nothing and null is returned.
        if (!filter.rejects(timeTo)) {
            return null;
        }
        if (entry == null) {
            entry = new TimelinePeriod(time, timeTo);
            periodMap.put(time, entry);
        }
        for (int i = 0; i < SensorLinkTypes.LINK_TYPES.length; i++) {
            LinkType type = SensorLinkTypes.LINK_TYPES[i];
            // With a single series, protection is NONE. Otherwise index 0 gets PROTECTED, 1 gets
            // PRIMARY, 2 gets SECONDARY, and any higher index gets NONE.
            Protection prot = columnSeries.length != 1 ? seriesIndex != 0 ? seriesIndex == 1 ? Protection.PRIMARY : seriesIndex != 2 ? Protection.NONE : Protection.SECONDARY : Protection.PROTECTED : Protection.NONE;
            // Each link type's values for this row are stored under a key made of the type and
            // this protection.
            entry.putEntry(new PeriodDataDesc(type, prot), type.create(columnSeries[seriesIndex], rowIndex, metricKeys));
        }

        SpecificDateFilter dateFilter = new SpecificDateFilter("dateFilter", time.getDate(), timeTo.getDate());
        // Events are limited to the period's dates, then split by name into config and software
        // rows. These two entries are rewritten for every row that shares the period.
        List eventRows = dateFilter.filter((List) lowerBound.getValue());
        List configRows = new NameFilter("configEventNameFilter", SensorBucketManager.CONFIG_TYPE).filter(eventRows);
        NameFilter softwareFilter = new NameFilter("softwareEventNameFilter", SensorBucketManager.SOFTWARE_TYPE);
        List softwareRows = softwareFilter.filter(eventRows);
        entry.putEntry(new PeriodDataDesc(LinkType.FIRST_KIND, Protection.NONE), new ListWrapper(eventRows));
        entry.putEntry(new PeriodDataDesc(LinkType.SECOND_KIND, Protection.NONE), new EntryList(configRows, softwareRows));
        if (isAdded) {
            return null;
        } else {
            return entry;
        }
    }

    public final boolean isReady() {
        return combined.isReady();
    }

    /** Whether the periods are built and can be shown. */
    public final boolean isValid() {
        return isReady();
    }

    public final boolean isEditable() {
        return false;
    }

    public final Diagnostics getState() {
        return combined.getState();
    }

    public final void addChangeListener(Notifiable running) {
        combined.addChangeListener(running);
    }

    public final void removeChangeListener(Notifiable running) {
        combined.removeChangeListener(running);
    }

    public final boolean isPending() {
        return false;
    }

    // Rebuilds the period entries of all series, or resets the combined publisher when it is not enabled.
    static void recompute(SeriesCalculator calculator) {
        List results = new ArrayList();
        if (calculator.combined.isEnabled()) {
            ExclusionFilter filter = (ExclusionFilter) calculator.upperBound.getValue();
            // One periodMap serves all series in a pass, so rows from different series with equal
            // start times fill the same period.
            HashMap periodMap = new HashMap();
            for (int seriesIndex = 0; seriesIndex < calculator.columnSeries.length; seriesIndex++) {
                for (int rowIndex = 0; rowIndex < calculator.columnSeries[seriesIndex].getRowCount(); rowIndex++) {
                    TimelinePeriod entry = calculator.buildEntry(rowIndex, periodMap, seriesIndex, filter);
                    if (entry != null) {
                        results.add(entry);
                    }
                }
            }
            calculator.combined.setValue(results);
            return;
        }
        calculator.combined.reset();
    }
}
