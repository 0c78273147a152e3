package wmt.common.framework;

/**
 * Latency statistics of a timing test: repeats, minimum, average and maximum latency and the
 * standard deviation.
 */
public final class LatencyStatistics {
    private int repeated;
    private int minLatency;
    private int averageLatency;
    private int maxLatency;
    private int stdDev;

    public final int getRepeated() {
        return repeated;
    }

    public final void setRepeated(int repeated) {
        this.repeated = repeated;
    }

    public final int getMinLatency() {
        return minLatency;
    }

    public final void setMinLatency(int minLatency) {
        this.minLatency = minLatency;
    }

    public final int getAverageLatency() {
        return averageLatency;
    }

    public final void setAverageLatency(int averageLatency) {
        this.averageLatency = averageLatency;
    }

    public final int getMaxLatency() {
        return maxLatency;
    }

    public final void setMaxLatency(int maxLatency) {
        this.maxLatency = maxLatency;
    }

    public final int getStdDev() {
        return stdDev;
    }

    public final void setStdDev(int stdDev) {
        this.stdDev = stdDev;
    }
}
