/*
 * Only contributes a call-out label with the start time of the selected period. Its painting,
 * sizing and range methods do nothing or return zero. setScale and setSource must be called before
 * createLabel, which reads both.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.text.DateFormat;
import java.util.Calendar;

import wmt.common.components.ComponentView;
import wmt.common.components.RingStyle;
import wmt.common.components.TimelinePeriod;
import wmt.common.gui.utilities.LinearScale;

/**
 * Presents the time for a point selected.
 */
public final class TimestampColumn implements ComponentView {
	private RowWindow model;
	private int row;
	private LinearScale scaler;

	public final void setScale(LinearScale scale) {
		scaler = scale;
	}

	public final void setStart(double scrollPosition) { }

	public final void setEnd(double scrollExtent) { }

	public final double getStart() { return 0; }

	public final double getEnd() { return 0; }

	public final void paintForeground(Graphics2D g, Dimension dimensions) { }

	public final void paintBackground(Graphics2D g, Dimension dimensions) { }

	public final void paintOverlay(Graphics2D g, Dimension dimensions) { }

	public final Dimension getMinimumSize() {
		return new Dimension(0, 0);
	}

	public final Dimension getPreferredSize() {
		return new Dimension(0, 0);
	}

	public final void setSource(RowWindow model) {
		this.model = model;
	}

	public final void setSelectedIndex(int index) {
		row = index;
	}

	public final CallOutLabel createLabel(Dimension dimensions) {
		// Counts the elements from the window's start index up to its size; zero means there is
		// nothing to label.
		int count = model.size() - model.getStartIndex();

		// With no cursor or an empty window, the label keeps its position but has empty text.
		if(row != SegmentedBar.NO_CURSOR && count != 0) {
			final TimelinePeriod l = (TimelinePeriod)model.getElement(row);
			final Calendar x = l.getStart().toCalendar();
			// Full date with medium time, in the default locale.
			final String text = DateFormats.format(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.MEDIUM), x);
			return new CallOutLabel(getPixelX(), dimensions.height, new RingStyle(""), text, false);
		} else {
			return new CallOutLabel(getPixelX(), dimensions.height, new RingStyle(""), "", false);
		}
	}

	private int getPixelX() {
		// Adds half a row so the label sits at the centre of the selected row. For example, row 3
		// is mapped at scale position 3.5.
		return scaler.toPixel(row + 0.5f);
	}
}
