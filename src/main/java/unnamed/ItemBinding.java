package unnamed;

/**
 * Binds an item's chart and its two scales: the chart shows the item's interval
 * (IntervalUpdateTask), and each scale takes a full range and a tick step from the item's scaled
 * value (ScaledPublisherTask).
 */
final class ItemBinding {

    /** A scale value that follows the item. */
    interface Gauge {
        void update(double value);
    }

    final IntervalComponent chart;
    final Gauge primaryRange;
    final Gauge primaryTick;
    final Gauge secondaryRange;
    final Gauge secondaryTick;

    ItemBinding(IntervalComponent chart, Gauge primaryRange, Gauge primaryTick, Gauge secondaryRange, Gauge secondaryTick) {
        this.chart = chart;
        this.primaryRange = primaryRange;
        this.primaryTick = primaryTick;
        this.secondaryRange = secondaryRange;
        this.secondaryTick = secondaryTick;
    }
}
