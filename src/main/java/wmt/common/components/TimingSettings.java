/*
 * Holds one row's latency statistics and an enabled flag, and exposes them through numbered
 * getters. The full constructor sets enabled only when both tracking flags are true, copies the
 * repeat count, minimum, average and maximum latency and the standard deviation into a
 * LatencyStatistics object, and keeps lastRequest as the update time. The no-argument constructor
 * leaves enabled false and lastUpdated at zero. The first to fifth getters return average,
 * maximum, repeated, minimum and standard deviation.
 */
package wmt.common.components;

public final class TimingSettings implements RowComponent
{
    private wmt.common.framework.LatencyStatistics stats = new wmt.common.framework.LatencyStatistics();

    private long lastUpdated
        = 0L;

    private boolean enabled;

    public TimingSettings()
    {
    }

    public TimingSettings(int missed, int repeated, int latencyMin, int latencyAve, int latencyMax, int stdDev, double testsPerHour, long lastRequest, boolean trackFallbackRate, boolean trackLatency)
    {
        this.enabled = trackFallbackRate && trackLatency;

        this.stats.setRepeated(repeated);
        this.stats.setMinLatency(latencyMin);
        this.stats.setAverageLatency(latencyAve);
        this.stats.setMaxLatency(latencyMax);
        this.stats.setStdDev(stdDev);

        this.lastUpdated = lastRequest;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final long getFirstValue()
    {
        return this.stats.getAverageLatency();
    }

    public final long getSecondValue()
    {
        return this.stats.getMaxLatency();
    }

    public final long getThirdValue()
    {
        return this.stats.getRepeated();
    }

    public final long getFourthValue()
    {
        return this.stats.getMinLatency();
    }

    public final long getFifthValue()
    {
        return this.stats.getStdDev();
    }

    public final long getLastUpdated()
    {
        return this.lastUpdated;
    }

    public final static ComponentFactory FACTORY = new SettingsFactory();
}
