package unnamed;

import portal.publishers.Publisher;

/**
 * Shows the content of a traffic chart only while its channel's rate label has a value.
 */
final class TrafficChartVisibilityCallback implements Notifiable {

    private final TrafficPanel panel;
    private final Publisher rate;

    TrafficChartVisibilityCallback(TrafficPanel panel, Publisher rate) {
        this.panel = panel;
        this.rate = rate;
    }

    public final void update() {
        panel.chart.setContentVisible(rate.isValid());
    }
}
