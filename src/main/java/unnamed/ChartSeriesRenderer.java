package unnamed;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

import wmt.common.components.RingStyle;
import wmt.common.gui.utilities.LinearScale;

/**
 * Paints one data series as a filled area with a line, and a marker for the
 * selected point.
 */
public final class ChartSeriesRenderer {

	private final SeriesStyleProvider provider;

	// maps data indices to pixels
	private LinearScale axis;

	// value mapped to the bottom pixel row
	private double origin;

	// value mapped to the top pixel row
	private double limit;

	// delta = limit - origin
	private double delta;

	// index of the selected point
	private int selectedIndex = -1;
	
	// the data to draw
	private RowWindow data;
	
	/**
	 * Constructs a new series renderer.
	 * 
	 * @param provider the style and value provider
	 */
	public ChartSeriesRenderer(SeriesStyleProvider provider) {

		this.provider = provider;
	}
	
	public final void setData(RowWindow data) {

		this.data = data;
	}
	
	public final void paintLayer(Graphics2D g, Dimension d) {
		/*
		 * Nothing to paint here.
		 */
	}
	
	public final void paintArea(Graphics2D conversionBuffer, Dimension bkmMaximalImageSize) {
		
		// Nothing is drawn until data is set and the axis is ready; the axis must be set first or
		// this throws.
		if ((data == null) || !axis.isReady()) {
			return;
		}
		
		conversionBuffer.setStroke(new BasicStroke(0.7f));
		
		conversionBuffer.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		// only the clipped range is drawn
		final Rectangle clip = conversionBuffer.getClipBounds();
				
		// precompute the start index and (inclusive) stop index
		final int start = Math.max(data.getStartIndex(), axis.toIndex(clip.x) - 1);
		// The end index is exclusive, so one is subtracted to get the last drawable index.
		final int stop = Math.min(data.getEndIndex() - 1, Math.max(0, axis.toIndex(clip.x + clip.width)));
		
		if (stop < start) {
			
			// nothing visible
			return;
		}

		// allocate point buffers with room for the closing points
		final int[] xPoints = new int[Math.max(4, stop - start + 3)];
		final int[] yPoints = new int[xPoints.length];

		double value;
		
		int used = 0;
		
		// draw segments
		for (int index = start; index <= stop; ++index) {
		
			// A NaN value ends the current segment, so gaps in the data break the area and line.
			if (Double.isNaN(value = valueAt(index))) {
				
				// draw all passed valid data points
				fillSegment(conversionBuffer, bkmMaximalImageSize, xPoints, yPoints, used);
				
				// start a new segment
				used = 0;
			}
			else {

				xPoints[used] = toX(index);

				yPoints[used] = toY(bkmMaximalImageSize, value);
				
				++used; // used points in this segment
			}
		}
		
		// draw the last segment
		fillSegment(conversionBuffer, bkmMaximalImageSize, xPoints, yPoints, used);

		// reset drawing parameters
		conversionBuffer.setStroke(new BasicStroke(1));

		conversionBuffer.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_DEFAULT);
	}
	
	private void fillSegment(Graphics2D conversionBuffer, Dimension dimension, int[] xPoints, int[] yPoints, int used) {
	
		if (used == 0) {
			
			// zero area
			return;
		}
		else if (used == 1) {
			
			// if there was only one point to render, duplicate it
			yPoints[1] = yPoints[0];
			xPoints[1] = xPoints[0];
			
			// shift the first point left by a tenth of the scale to be visible
			xPoints[0] -= Math.round(axis.getUnitWidth() / 10f);
			
			++used;
		}
		
		// the buffers must hold the two closing points
		assert xPoints.length >= used + 2;

		final RingStyle style = provider.getStyle();

		conversionBuffer.setStroke(style.getStroke());

		// check opaque area
		if (style.getFillColor().getAlpha() != 0) {
			
			conversionBuffer.setColor(style.getFillColor());
			
			// drop down from the last point to the bottom
			xPoints[used] = xPoints[used - 1];
			yPoints[used] = dimension.height;
			
			// close the base for the area
			xPoints[used + 1] = xPoints[0];
			yPoints[used + 1] = dimension.height;
			conversionBuffer.fillPolygon(xPoints, yPoints, used + 2);

			// draw over to use the current stroke
			conversionBuffer.drawLine(xPoints[used - 1], yPoints[used - 1], xPoints[used],
					yPoints[used]);
		}
		
		if (style.getColor().getAlpha() != 0) {
			
			conversionBuffer.setColor(style.getColor());
			
			// poly line in path segments
			int index = 1;
			
			while (index < used) {

				// skip zero length lines
				if ((xPoints[index] != xPoints[index - 1]) || (yPoints[index] != yPoints[index - 1])) {
					
					// draw segment line
					conversionBuffer.drawLine(xPoints[index - 1], yPoints[index - 1], xPoints[index], yPoints[index]);
				}
				
				++index;
			}
		}
	}

	public final void paintMarker(Graphics2D conversionBuffer, Dimension bkmMaximalImageSize) {

		if ((data == null) || !axis.isReady() || !isSelectedValid()) {
			
			// paint no point info
			return;
		}
		
		// get the selected x and y pixel
		final int x = toX(selectedIndex);
		final int y = toY(bkmMaximalImageSize, selectedIndex);

		// AA for ellipse
		conversionBuffer.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		conversionBuffer.setStroke(provider.getStyle().getStroke());
		conversionBuffer.setColor(provider.getStyle().getColor());

		final Shape save = conversionBuffer.getClip();

		// let the marker extend above and below the drawing area
		final Rectangle clip =
			conversionBuffer.getClipBounds();
		
		// The clip is widened vertically so the marker is not cut at the top or bottom edge.
		conversionBuffer.setClip(clip.x, -1073741824, clip.width, Integer.MAX_VALUE);

		// draw the point
		final float size = 3;
		
		// A 3-pixel dot centered on the point; the 0.5 shift puts the center on the pixel center.
		conversionBuffer.fill(new Ellipse2D.Float(x - size / 2 + 0.5f, y - size / 2 + 0.5f, size, size));
		
		conversionBuffer.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		conversionBuffer.setClip(save);
	}
		
	public final void setAxis(LinearScale axis) {

		this.axis = axis;
	}
	
	public final void setOrigin(double min) {

		origin = min;
		// Delta is recomputed on each setter, so origin and limit may be set in any order.
		delta = limit - origin;
	}
	
	public final void setLimit(double max) {

		limit = max;
		delta = limit - origin;
	}

		
	/**
	 * NaN values are ignored by the nan-safe minimum; the result stays NaN if every value is NaN
	 * or the range is empty.
	 */
	public final double minimum() {

		if (data == null) {
			
			// nothing found
			return Double.NaN;
		}
		else {
			
			// start the search from beginning
			double min = Double.NaN;
			
			int index = data.getStartIndex();
			
			while (index < data.getEndIndex()) {
				
				min = Double.isNaN(min) ? valueAt(index) : LayoutMath.accumulateMin(min, valueAt(index));
				
				++index;
			}
			
			return min;
		}
	}
	
	/**
	 * NaN values are ignored by the nan-safe maximum; the result stays NaN if every value is NaN
	 * or the range is empty.
	 */
	public final double maximum() {
		
		if (data == null) {
			
			// nothing found
			return Double.NaN;
		}
		else {
			
			// start the search from beginning
			double max = Double.NaN;
			
			int index = data.getStartIndex();
			
			while (index < data.getEndIndex()) {
				
				max = Double.isNaN(max) ? valueAt(index) : LayoutMath.accumulateMax(max, valueAt(index));
				
				++index;
			}
			
			return max;
		}
	}
	
	/**
	 * Returns null when there is no data or the selected index lies outside the data range.
	 */
	public final CallOutLabel getPointInfo(Dimension bkmMaximalImageSize) {
		
		if (!isSelectedValid()) {
			
			return null;
		}
		else {
			
			final int x = toX(selectedIndex);
			final int y = toY(bkmMaximalImageSize, selectedIndex);
			
			return new CallOutLabel(x, y, this.provider.getStyle(), this.provider.getFormatter().formatWithUnit(valueAt(selectedIndex)), valueAt(selectedIndex));
		}
	}
		
	public final Dimension getMinimumSize() {

		return new Dimension(0, 6);
	}

	public final Dimension getPreferredSize() {

		return new Dimension(0, 16);
	}
	
	private boolean isSelectedValid() {
		
		if ((data == null) || (selectedIndex < data.getStartIndex()) || (selectedIndex >= data.getEndIndex())) {
			
			// the selection is invalid
			return false;
		}
		else {
			
			return true;
		}
	}

	/**
	 * Sets the selected point index
	 * 
	 * @param selectedIndex the selectedIndex to set
	 */
	public final void setSelectedIndex(int selectedIndex) {
		
		this.selectedIndex = selectedIndex;
	}
	
	private int toX(int index) {

		// the center of the index cell
		return axis.toPixel(index + 0.5f);
	}
	
	private int toY(Dimension bkmMaximalImageSize, int index) {
		
		return toY(bkmMaximalImageSize, valueAt(index));
	}
	
	private int toY(Dimension bkmMaximalImageSize, double value) {

		if (Double.isNaN(value)) {
			// draw NaN at the bottom line
			return bkmMaximalImageSize.height;
		}
		else {
			// map the value range to the drawing area height
			return (int) Math.round(bkmMaximalImageSize.height
						- 1
						- (value - origin) * (bkmMaximalImageSize.height - 1)
								/ delta);
		}
	}
	
	private double valueAt(int index) {
		
		return provider.getValueSource().calculate(data, index);
	}
}
