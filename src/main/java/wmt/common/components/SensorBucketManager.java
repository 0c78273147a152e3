package wmt.common.components;

import java.util.List;

import unnamed.AlarmLogSource;
import unnamed.MessageFilter;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.radiodist.sensormodels.HistorySensor;

/**
 * Keeps the periods of a history sensor as at most capacity buckets, oldest first. Each bucket
 * carries the events the alarm log holds for its time, and the configuration and software events
 * among them; periods the history-clear filter accepts (cleared ones) are left out. Its listeners
 * hear "bucketsDropped", the number of buckets pushed out at the front.
 */
public final class SensorBucketManager extends MonitoringService implements TimelinePeriodList
{
    /** The name of the alarm definition of a configuration change (a guess: the tree names none). */
    public static final String CONFIG_TYPE = "CONFIGURATION_CHANGE";

    /** The name of the alarm definition of a software change (a guess: the tree names none). */
    public static final String SOFTWARE_TYPE = "SOFTWARE_CHANGE";

    private final HistorySensor sensor;
    private final AlarmLogSource alarmLog;
    private final MessageFilter historyClear;
    private final BoundedHistory buckets;
    private Protection role;

    public SensorBucketManager(NamedStateHolder holder, HistorySensor sensor, int capacity, AlarmLogSource alarmLog,
            MessageFilter historyClear, Protection role)
    {
        super(holder);
        this.sensor = sensor;
        this.alarmLog = alarmLog;
        this.historyClear = historyClear;
        this.buckets = new BoundedHistory(capacity);
        this.role = role;
        addServiceDependencies(sensor);
        addServiceDependencies(alarmLog);
        addServiceDependencies(historyClear);
        addMonitoredModel(sensor);
        addMonitoredModel(alarmLog);
        addMonitoredModel(historyClear);
    }

    public int size4()
    {
        return buckets.size();
    }

    public TimelinePeriod get(int index)
    {
        return buckets.get(index);
    }

    public int getCapacity()
    {
        return buckets.getCapacity();
    }

    /**
     * Sets the protection role of the buckets' link data. The events are kept under NONE whatever
     * the role, as the timeline rows of events read them.
     */
    public void add3(Protection protection)
    {
        role = protection;
        if (isModelValid()) {
            rebuild();
        }
    }

    public List getItems()
    {
        return buckets.subList(0, buckets.size());
    }

    public boolean isModelValid()
    {
        return sensor.isModelValid();
    }

    protected void onMonitoredModelChange(ParameterEvent event)
    {
        if (isModelValid()) {
            rebuild();
        }
    }

    private void rebuild()
    {
        List periods = sensor.getPeriods();
        List events = alarmLog.getItems();
        buckets.clear();
        int dropped = 0;
        for (int i = 0; i < periods.size(); i++) {
            TimelinePeriod period = (TimelinePeriod) periods.get(i);
            if (historyClear.accepts(period.getEnd())) {
                continue;
            }
            List inPeriod = new SpecificDateFilter("dateFilter", period.getStart().getDate(), period.getEnd().getDate()).filter(events);
            List config = new NameFilter("configEventNameFilter", CONFIG_TYPE).filter(inPeriod);
            List software = new NameFilter("softwareEventNameFilter", SOFTWARE_TYPE).filter(inPeriod);
            period.putEntry(new PeriodDataDesc(LinkType.FIRST_KIND, Protection.NONE), new ListWrapper(inPeriod));
            period.putEntry(new PeriodDataDesc(LinkType.SECOND_KIND, Protection.NONE), new EntryList(config, software));
            dropped += buckets.push(period);
        }
        ParameterEvent change = new ParameterEvent(this, getName());
        change.setParameter("bucketsDropped", new Integer(dropped));
        notifyModelChangeListeners(change);
    }
}
