package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;

import wmt.common.components.ComponentView;
import wmt.common.components.RingStyle;
import wmt.common.gui.utilities.LinearScale;

/**
 * One data series of a chart channel: drawn as an area by a {@link ChartSeriesRenderer}, and listed
 * in the channel's form with up to three formats (value, total, optional share; the first and the
 * last may be null).
 */
public final class SeriesTrack implements ComponentSpec, ChannelItem, SeriesStyleProvider, ComponentView, MarkerSource {

    private final RingStyle style;
    private final RowValueCalculator values;
    private final ScaledFormatter firstFormat;
    private final RowValueCalculator anchor;
    private final ScaledFormatter secondFormat;
    private final ScaledFormatter optionalFormat;
    private final ChartSeriesRenderer renderer;

    public SeriesTrack(RingStyle style, RowValueCalculator values, ScaledFormatter firstFormat, RowValueCalculator anchor,
        ScaledFormatter secondFormat) {
        this(style, values, firstFormat, anchor, secondFormat, null);
    }

    public SeriesTrack(RingStyle style, RowValueCalculator values, ScaledFormatter firstFormat, RowValueCalculator anchor,
        ScaledFormatter secondFormat, ScaledFormatter optionalFormat) {
        this.style = style;
        this.values = values;
        this.firstFormat = firstFormat;
        this.anchor = anchor;
        this.secondFormat = secondFormat;
        this.optionalFormat = optionalFormat;
        this.renderer = new ChartSeriesRenderer(this);
    }

    public final RingStyle getStyle() {
        return style;
    }

    public final ScaledFormatter getFirstFormat() {
        return firstFormat;
    }

    public final ScaledFormatter getSecondFormat() {
        return secondFormat;
    }

    public final ScaledFormatter getOptionalFormat() {
        return optionalFormat;
    }

    /** The value format, else the total format (the chart labels use it). */
    public final ScaledFormatter getFormatter() {
        return firstFormat != null ? firstFormat : secondFormat;
    }

    public final RowValueCalculator getValueSource() {
        return values;
    }

    /** A totals row draws the series as a marker row (RowCollection): its data are the values. */
    public final RowValueCalculator getDataSource() {
        return getValueSource();
    }

    /** Returns the source of the reference values (the time anchor) of the series. */
    public final RowValueCalculator getAnchor() {
        return anchor;
    }

    public final void paintBackground(Graphics2D graphics, Dimension size) {
        renderer.paintLayer(graphics, size);
    }

    public final void paintForeground(Graphics2D graphics, Dimension size) {
        renderer.paintArea(graphics, size);
    }

    public final void paintOverlay(Graphics2D graphics, Dimension size) {
        renderer.paintMarker(graphics, size);
    }

    public final void setScale(LinearScale scale) {
        renderer.setAxis(scale);
    }

    public final void setStart(double offset) {
        renderer.setOrigin(offset);
    }

    public final void setEnd(double offset) {
        renderer.setLimit(offset);
    }

    /** The smallest value of the series. */
    public final double getStart() {
        return renderer.minimum();
    }

    /** The largest value of the series. */
    public final double getEnd() {
        return renderer.maximum();
    }

    public final void setSource(RowWindow rows) {
        renderer.setData(rows);
    }

    public final CallOutLabel createLabel(Dimension size) {
        return renderer.getPointInfo(size);
    }

    public final void setSelectedIndex(int index) {
        renderer.setSelectedIndex(index);
    }

    public final Dimension getPreferredSize() {
        return renderer.getPreferredSize();
    }

    public final Dimension getMinimumSize() {
        return renderer.getMinimumSize();
    }
}
