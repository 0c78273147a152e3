package wmt.radiodist.sensormodels;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.DependentService;
import unnamed.IntValue;
import unnamed.IntegerParameter;
import unnamed.MessageBase;
import unnamed.TimeZoneDateValue;
import unnamed.Transaction;

import wmt.common.components.TimelinePeriod;
import wmt.common.framework.AddressableSource;
import wmt.common.framework.AttributeSetComponent;
import wmt.common.framework.Locatable;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ZonedDate;
import wmt.common.sensormodels.DateAndTimeValueInterface;

/**
 * The history log of one interval (a quarter hour or a day) at a location: reads the start time of
 * every logged record, as many as the count service reads, and gives each record as a period from
 * its start to the start plus the interval, oldest first.
 */
public final class HistorySensor extends AbstractSensorModel
{
    /** The interval of the short history, in minutes. */
    public static final int SHORT_INTERVAL = 15;

    /** The interval of the long history (one day), in minutes. */
    public static final int LONG_INTERVAL = 24 * 60;

    private final ComponentFactoryBase fields = new FifteenMinutePeriodFactory();
    private final DateAndTimeValueInterface clock;
    private final IntegerParameter count;
    private final int interval;
    private final List records = new ArrayList();
    private List periods = new ArrayList();

    public HistorySensor(NamedStateHolder holder, AddressableSource source, Locatable locatable,
            DateAndTimeValueInterface clock, DependentService countService, int interval)
    {
        super(source, locatable, holder);
        this.clock = clock;
        this.count = countService.getController();
        this.interval = interval;
        addServiceDependencies(countService);
        addMonitoredModel(countService);
    }

    /** Asks for the start time of every record the count names (records 1 to count). */
    public void sendRequest(Transaction transaction)
    {
        super.sendRequest(transaction);
        int n = Math.max(0, count.get());
        while (records.size() < n) {
            records.add(fields.createTimestampComponent(new IntValue(records.size() + 1), clock));
        }
        while (records.size() > n) {
            records.remove(records.size() - 1);
        }
        for (int i = 0; i < n; i++) {
            transaction.add(((TimeZoneDateValue) records.get(i)).getDaBase(getContext()));
        }
    }

    public void onValuesReceived(Object[] modelValues)
    {
        List read = new ArrayList();
        for (int i = 0; i < records.size() && i < modelValues.length; i++) {
            TimeZoneDateValue record = (TimeZoneDateValue) records.get(i);
            try {
                record.setDaBase((MessageBase) modelValues[i]);
            }
            catch (AttributeSetComponent e) {
                // A record that cannot be decoded is left out.
                e.printStackTrace();
                continue;
            }
            ZonedDate start = record.getValue();
            Calendar end = start.toCalendar();
            end.add(Calendar.MINUTE, interval);
            read.add(new TimelinePeriod(start, new ZonedDate(end.getTime(), end.getTimeZone())));
        }
        java.util.Collections.sort(read);
        periods = read;
        markUpdated();
        fireModelChanged();
    }

    /** A new record count is read at once. */
    protected void onMonitoredModelChange(ParameterEvent event)
    {
        refresh();
    }

    /** @return the periods of the records last read, oldest first; each is a new copy. */
    public List getPeriods()
    {
        List copy = new ArrayList();
        for (int i = 0; i < periods.size(); i++) {
            TimelinePeriod period = (TimelinePeriod) periods.get(i);
            copy.add(new TimelinePeriod(period.getStart(), period.getEnd()));
        }
        return copy;
    }
}
