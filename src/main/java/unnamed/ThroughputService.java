/*
 * A monitoring service that presents meter statistics as throughput text, a bit-rate unit and a
 * ring-main count. The meter source is registered both as a service dependency and as a monitored
 * model. Each monitored change is passed straight on to model-change listeners. Every query first
 * checks service availability and falls back to unavailable text, an UNKNOWN unit or 0.
 */
package unnamed;

public final class ThroughputService extends wmt.common.framework.MonitoringService
    implements ChannelSource
{

    private final MeterSource statistics;

    public ThroughputService(wmt.common.framework.NamedStateHolder holder, MeterSource meterstatistics)
    {
        super(holder);
        Preconditions.requireNonNull(meterstatistics);
        statistics = meterstatistics;
        addServiceDependencies(statistics);
        addMonitoredModel(statistics);
    }

    public final String count()
    {
        StringBuffer text = new StringBuffer();
        // The summary suffix is appended in both branches. A second value is shown only when the
        // source holds more than one.
        if(!isServiceAvailable())
        {
            text.append(Messages.unavailableText.text(false, new String[0]));
        } else
        {
            text.append(statistics.getValueAt(0));
            text.append(" Mbps");
            text.append(getUnit());
            if(statistics.count() > 1)
            {
                text.append(",");
                text.append(statistics.getValueAt(1));
                text.append(" Mbps");
            }
        }
        text.append(Messages.summarySuffix.text(false, new String[0]));
        return text.toString();
    }

    public final wmt.common.framework.BitRateType getUnit()
    {
        if(!isServiceAvailable())
            return wmt.common.framework.BitRateType.UNKNOWN;
        else
            return statistics.range();
    }

    public final int indexOf(wmt.common.framework.ConnectionType type)
    {
        Preconditions.requireNonNull(type);
        if(!isServiceAvailable())
            return 0;
        // Only RING_MAIN counts. When active, each of the two indices adds 1 if it is non-zero;
        // otherwise the indices are summed. So 3 and 0 give 1 when active, or 3 when not.
        if(type == wmt.common.framework.ConnectionType.RING_MAIN)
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
