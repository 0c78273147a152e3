package unnamed;

/**
 * Throughput service reading a meter source and notifying listeners when it changes.
 */
public final class ThroughputService extends wmt.common.framework.MonitoringService
    implements ChannelSource
{

    private final MeterSource statistics;

    public ThroughputService(wmt.common.framework.NamedStateHolder namedstateholder, MeterSource meterstatistics)
    {
        super(namedstateholder);
        Preconditions.requireNonNull(meterstatistics);
        statistics = meterstatistics;
        addServiceDependencies(statistics);
        addMonitoredModel(statistics);
    }

    /**
     * Shows the first value and unit, the second value only when there are two or more, and ends
     * with the summary suffix in every case.
     */
    public final String count()
    {
        StringBuffer stringbuffer = new StringBuffer();
        if(!isServiceAvailable())
        {
            stringbuffer.append(Messages.unavailableText.text(false, new String[0]));
        } else
        {
            stringbuffer.append(statistics.getValueAt(0));
            stringbuffer.append(" Mbps");
            stringbuffer.append(getUnit());
            if(statistics.count() > 1)
            {
                stringbuffer.append(",");
                stringbuffer.append(statistics.getValueAt(1));
                stringbuffer.append(" Mbps");
            }
        }
        stringbuffer.append(Messages.summarySuffix.text(false, new String[0]));
        return stringbuffer.toString();
    }

    public final wmt.common.framework.BitRateType getUnit()
    {
        if(!isServiceAvailable())
            return wmt.common.framework.BitRateType.UNKNOWN;
        else
            return statistics.range();
    }

    /**
     * Only RING_MAIN counts; while active, each of the first two indexes counts as one if
     * non-zero, otherwise the indexes are added. Unavailable gives 0.
     */
    public final int indexOf(wmt.common.framework.ConnectionType connectiontype)
    {
        Preconditions.requireNonNull(connectiontype);
        if(!isServiceAvailable())
            return 0;
        if(connectiontype == wmt.common.framework.ConnectionType.RING_MAIN)
        {
            int i = statistics.getIndexAt(0);
            int j = statistics.getIndexAt(1);
            if(statistics.isActive())
                return nonZeroCount(i) + nonZeroCount(j);
            else
                return i + j;
        } else
        {
            return 0;
        }
    }

    private static int nonZeroCount(int i)
    {
        if(i == 0)
            return 0;
        else
            return 1;
    }

    public final wmt.common.framework.ProtectionType[] getOptions()
    {
        return new wmt.common.framework.ProtectionType[0];
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent parameterevent)
    {
        notifyModelChangeListeners();
    }
}
