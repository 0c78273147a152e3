package unnamed;

import java.awt.Color;
import java.text.DecimalFormat;

import wmt.common.components.LinkType;
import wmt.common.components.PeriodDataDesc;
import wmt.common.components.Protection;
import wmt.common.components.RingStyle;

/**
 * The received level (RSL: value, minimum and maximum) and bit error (BER: value, high and low) of
 * the radio per history period, as two chart sections on one timeline. With a protected radio the
 * primary and the secondary unit each get their own series.
 */
final class RslBerPanel {
    private static final ScaledFormatter levelFormat = new ScaledFormatter(new DecimalFormat("0.0"), "dBm");
    private static final ScaledFormatter errorFormat = new ScaledFormatter(NumberFormats.getInstance().getScientificFormat(), "");
    private static final Color[] valueColors = {new Color(0x147945), new Color(0x041786)};
    private static final Color[] boundColors = {new Color(0xef0d05), new Color(0xa54eaf)};

    private final ChartBuilder builder;
    private final ViewComponent chart;

    RslBerPanel(RowWindow source, PublisherBuilder settings, boolean protectedPair) {
        PortalComponentFactory accessor = new PortalComponentFactory(new PeriodStartCalendar());
        Protection[] units = protectedPair ? new Protection[] {Protection.PRIMARY, Protection.SECONDARY} : new Protection[] {Protection.NONE};
        this.builder = new ChartBuilder(source, settings);

        Channel level = newChannel(AttributeKeys.PERIOD_RSL_LABEL.resolve(false), accessor, settings, levelFormat);
        Channel error = newChannel(AttributeKeys.BER_LABEL.resolve(false), accessor, settings, errorFormat);
        for (int i = 0; i < units.length; i++) {
            String unit = protectedPair ? " " + units[i].getLabel() : "";
            PeriodDataDesc levels = new PeriodDataDesc(LinkType.FOURTH_KIND, units[i]);
            level.addItem(track(AttributeKeys.PERIOD_RSL_LABEL.resolve(false) + unit, valueColors[i], new PeriodValueFunction(), levels, accessor, levelFormat));
            level.addItem(track(AttributeKeys.MINIMUM_LABEL.resolve(false) + unit, boundColors[i], new PeriodMinFunction(), levels, accessor, levelFormat));
            level.addItem(track(AttributeKeys.MAXIMUM_LABEL.resolve(false) + unit, boundColors[i], new PeriodMaxFunction(), levels, accessor, levelFormat));
            PeriodDataDesc errors = new PeriodDataDesc(LinkType.FIFTH_KIND, units[i]);
            error.addItem(track(AttributeKeys.BER_LABEL.resolve(false) + unit, valueColors[i], new HighLowValueFunction(), errors, accessor, errorFormat));
            error.addItem(track(AttributeKeys.MAXIMUM_LABEL.resolve(false) + unit, boundColors[i], new HighFunction(), errors, accessor, errorFormat));
            error.addItem(track(AttributeKeys.MINIMUM_LABEL.resolve(false) + unit, boundColors[i], new LowFunction(), errors, accessor, errorFormat));
        }
        ChartSection levelSection = new ChartSection("RSL");
        levelSection.addItem(level);
        this.builder.addSection(levelSection);
        ChartSection errorSection = new ChartSection("BER");
        errorSection.addItem(error);
        this.builder.addSection(errorSection);

        this.chart = this.builder.getChart();
        this.chart.setRange(new Interval(source.getStartIndex(), source.size()));
    }

    private static Channel newChannel(String name, PortalComponentFactory accessor, PublisherBuilder settings, ScaledFormatter format) {
        Channel channel = new Channel(name, 0.5, Channel.NONE);
        channel.addComponent(accessor.getSelector());
        channel.addComponent(new TimeRulerRenderer(settings.getPolicy(), !settings.isDisabled(), settings.getTimeout(), settings.isDisabled() ? null : format, accessor.getRoot()));
        return channel;
    }

    private static SeriesTrack track(String name, Color color, ValueCalculator values, PeriodDataDesc entry, PortalComponentFactory accessor, ScaledFormatter format) {
        return new SeriesTrack(new RingStyle(name, color), new ComponentValueProvider(values, entry), format, accessor.getAnchor(), format);
    }

    /** The chart builder, for the form view of the values. */
    final ChartBuilder getTableView() {
        return this.builder;
    }

    final ViewComponent getChartPanel() {
        return this.chart;
    }
}
