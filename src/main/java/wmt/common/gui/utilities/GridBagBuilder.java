package wmt.common.gui.utilities;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import unnamed.GridPoint;

/**
 * Builder for GridBagConstraints and copies of them.
 * The setters return the builder, so calls can be chained.
 */
public final class GridBagBuilder {

	public static final Insets NO_INSETS = new Insets(0,0,0,0);

	/** Our stored GridBagConstraints */
	private GridBagConstraints constraints = new GridBagConstraints();
	
	/**
	 * Passes x as the row and y as the column.
	 */
	public GridBagBuilder(GridPoint p) { this(p.x, p.y, (byte) 0); }

	/**
	 * The byte argument only tells this constructor apart from the private one.
	 */
	public GridBagBuilder(int row, int column, byte ignored) { this(row, column); }
	
	/*** 
	 * Create a new grid bag builder at the specified location, anchored
	 * north-west with no fill.
	 */
	public GridBagBuilder(int row, int column) {
		// Only checked when assertions are on; negative values pass.
		assert row < 50 && column < 50;
		constraints.gridx  = row;
		constraints.gridy  = column;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill   = GridBagConstraints.NONE;
	}

	/*** Create a new grid bag builder at the specified location with the
		 given weights, anchored north-west with no fill. */
	public GridBagBuilder(
			int row, int column, double weightX, double weightY) {
		constraints.gridx  = row;
		constraints.gridy  = column;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill   = GridBagConstraints.NONE;
		
		constraints.weightx = weightX;
		constraints.weighty = weightY;
	}

	/**
	 * Default insets are 6 on top and left and 0 on bottom and right.
	 */
	public static GridBagBuilder of(int row, int column) {
		GridBagBuilder gbb = new GridBagBuilder(row, column, (byte) 0);
		gbb.setInsets(6, 6, 0, 0);
		return gbb;
	}

	/*** Accessor. */
	public final GridBagConstraints getConstraints() {
		return constraints;
	}
	
	/*** Creates GridBagConstraints from the current settings. */
	public final Object toGridBagConstraints() {
		GridBagConstraints rsrcC = this.constraints;
		GridBagConstraints out = new GridBagConstraints(
			rsrcC.gridx, rsrcC.gridy, rsrcC.gridwidth,    rsrcC.gridheight,
			rsrcC.weightx, rsrcC.weighty, rsrcC.anchor,
			rsrcC.fill, rsrcC.insets, rsrcC.ipadx, rsrcC.ipady);
		return out;
	}
	
	/*** Set the insets. */
	public final GridBagBuilder setInsets(Insets padding) {
		constraints.insets = padding;
		return this;
	}

	/***
	 * Same as setInsets(new Insets(top,left,bottom,right)). 
	 **/
	public final GridBagBuilder setInsets(int top, int left, int bottom, int right) {
		return setInsets(new Insets(top, left, bottom, right));
	}

	public final GridBagBuilder setSpan(int x, int y) {
		constraints.gridwidth = x;
		constraints.gridheight = y;
		return this;
	}

	/**
	 * Generate a node of custom parameters.
	 * 
	 * @param row int
	 * @param column int
	 * @param width int
	 * @param height int
	 * @param weightX double
	 * @param weightY double
	 * @param spacing int
	 * @param anchor int
	 * @param insets Insets
	 * @return GridBagConstraints
	 */
	public static GridBagConstraints newConstraints(
			int row, int column, int width, int height, double weightX,
			double weightY, int spacing, int anchor, Insets insets) {
		// The argument names are swapped: spacing is the anchor and anchor is the fill;
		// internal padding is always 0.
		return new GridBagConstraints(row, column, width, height, weightX,
				weightY, spacing, anchor, insets, 0, 0);
	}

	/*** 
	 * Creates a new single-cell GridBagConstraints object anchored
	 * north-west with no fill.
	 */
	public static GridBagConstraints newConstraints(
			int row, int column, Insets insets) {
		return newConstraints(row, column, 1, 1, 0, 0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, insets);
	}
	
	/** Align the component to the center. */
	public final GridBagBuilder setAnchorCenter() { 
		constraints.anchor = GridBagConstraints.CENTER;
		return this;
	}

	/** Set the horizontal internal padding; the vertical one is set to 0. */
	public final GridBagBuilder setInternalPadding(int x, int y) {
		constraints.ipadx = x;
		// Any y argument is ignored.
		constraints.ipady = 0;
		return this;
	}

	/*** Stretch the component both horizontally and vertically. */
	public final GridBagBuilder fillBoth() {
		constraints.fill = GridBagConstraints.BOTH;
		return this;
	}
	
	/** Stretch the component vertically. */
	public final GridBagBuilder fillVertical() {
		constraints.fill = GridBagConstraints.VERTICAL;
		return this;
	}

	/** Stretch the component horizontally. */
	public final GridBagBuilder fillHorizontal() { 
		constraints.fill = GridBagConstraints.HORIZONTAL;
		return this;
	}
	
	/**
	 * Fills both ways and sets full weight in both directions.
	 */
	public final GridBagBuilder fillBothExpand() {
		return this.fillBoth().expand(); }
	
	/*** Give the cell full weight in both directions. */
	public final GridBagBuilder expand() {
		constraints.weightx = 1;
		constraints.weighty = 1;
		return this;
	}

	/** Give the cell full vertical weight. */
	public final GridBagBuilder expandVertical() {
		constraints.weighty = 1;
		return this;
	}
	
	/*** Give the cell full horizontal weight. */
	public final GridBagBuilder expandHorizontal() {
		constraints.weightx = 1;
		return this;
	}
	
	/** Align the component to the top. */
	public final GridBagBuilder setAnchorNorth() {
		constraints.anchor = GridBagConstraints.NORTH;
		return this;
	}
	
	/** Align the component to the bottom. */
	public final GridBagBuilder setAnchorSouth() {
		constraints.anchor = GridBagConstraints.SOUTH;
		return this;
	}
	
	/** Align the component to the right. */
	public final GridBagBuilder setAnchorEast() {
		constraints.anchor = GridBagConstraints.EAST;
		return this;
	}
	
	/** Align the component to the left. */
	public final GridBagBuilder setAnchorWest() {
		constraints.anchor = GridBagConstraints.WEST;
		return this;
	}
	
	/** Align the component to the bottom left corner. */
	public final GridBagBuilder setAnchorSouthWest() {
		constraints.anchor = GridBagConstraints.SOUTHWEST;
		return this;
	}
	
	/** Align the component to the bottom right corner. */
	public final GridBagBuilder setAnchorSouthEast() {
		constraints.anchor = GridBagConstraints.SOUTHEAST;
		return this;
	}
	
	/** Align the component to the top left corner. */
	public final GridBagBuilder setAnchorNorthWest() {
		constraints.anchor = GridBagConstraints.NORTHWEST;
		return this;
	}
	
	/*** Align the component to the top right corner. */
	public final GridBagBuilder setAnchorNorthEast() {
		constraints.anchor = GridBagConstraints.NORTHEAST;
		return this;
	}

	public final GridBagBuilder setRelativeWidth() {
		// REMAINDER makes the cell span to the end of its row.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		return this;
	}

	/** Equivalent to setInsets(new Insets(6,6,6,6)). */
	public final GridBagBuilder setDefaultInsets() {
		return setInsets(new Insets(6,6,6,6));
	}
	
	/**
	 * Each true side gets an inset of 6, each false side 0; for example (true, false, true, false)
	 * gives Insets(6,0,6,0).
	 */
	public final GridBagBuilder setPaddingFlags(boolean top, boolean left,
			boolean bottom, boolean right)
	{
		int                   t = GridBagBuilder.toInsetValue(top);
		int                   l = GridBagBuilder.toInsetValue(left);
		int                   b = GridBagBuilder.toInsetValue(bottom);
		int                   r = GridBagBuilder.toInsetValue(right);
		return setInsets(new Insets(t, l, b, r));
	}

	/***
	 * @param useDefault boolean
	 * @return 6 if useDefault is set, else 0
	 */
	private static int toInsetValue(boolean useDefault) {
		return useDefault ? 6 : 0;
	}

	public final GridBagBuilder fillHorizontalExpandHorizontal() {
		return this.fillHorizontal().expandHorizontal();
	}

	// The names below are the forms callers use for the methods above.

	/** Same as {@link #getConstraints()}. */
	public final GridBagConstraints build() { return getConstraints(); }

	/** Same as {@link #setSpan(int, int)}. */
	public final GridBagBuilder span(int x, int y) { return setSpan(x, y); }

	/** Same as {@link #setRelativeWidth()}. */
	public final GridBagBuilder spanRow() { return setRelativeWidth(); }

	/** Same as {@link #setInsets(Insets)}. */
	public final GridBagBuilder insets(Insets padding) { return setInsets(padding); }

	/** Same as {@link #setInsets(Insets)}. */
	public final GridBagBuilder applyInsets(Insets padding) { return setInsets(padding); }

	/** Same as {@link #setInsets(int, int, int, int)}. */
	public final GridBagBuilder insets(int top, int left, int bottom, int right) { return setInsets(top, left, bottom, right); }

	/** Same as {@link #setInsets(int, int, int, int)}. */
	public final GridBagBuilder padding(int top, int left, int bottom, int right) { return setInsets(top, left, bottom, right); }

	/** Same as {@link #setPaddingFlags(boolean, boolean, boolean, boolean)}. */
	public final GridBagBuilder insets(boolean top, boolean left, boolean bottom, boolean right) { return setPaddingFlags(top, left, bottom, right); }

	/** Same as {@link #setPaddingFlags(boolean, boolean, boolean, boolean)}. */
	public final GridBagBuilder gaps(boolean top, boolean left, boolean bottom, boolean right) { return setPaddingFlags(top, left, bottom, right); }

	/** Same as {@link #setPaddingFlags(boolean, boolean, boolean, boolean)}. */
	public final GridBagBuilder withSpacing(boolean top, boolean left, boolean bottom, boolean right) { return setPaddingFlags(top, left, bottom, right); }

	/** Same as {@link #fillBoth()}. */
	public final GridBagBuilder fill() { return fillBoth(); }

	/** Same as {@link #fillBothExpand()}: the callers' spacers, tables and panels take the space left. */
	public final GridBagBuilder fillHorizontalExpand() { return fillBothExpand(); }

	/** Stretch vertically and give the cell full horizontal weight. */
	public final GridBagBuilder fillVerticalExpandHorizontal() { return fillVertical().expandHorizontal(); }

	/** Same as {@link #expandHorizontal()}. */
	public final GridBagBuilder weightX() { return expandHorizontal(); }

	/** Same as {@link #expandVertical()}. */
	public final GridBagBuilder weightY() { return expandVertical(); }

	/** Same as {@link #expand()}. */
	public final GridBagBuilder weightAll() { return expand(); }

	/** Same as {@link #expand()}. */
	public final GridBagBuilder expandAll() { return expand(); }

	/** Same as {@link #expand()}. */
	public final GridBagBuilder expandBoth() { return expand(); }

	/** Same as {@link #setAnchorEast()}. */
	public final GridBagBuilder anchorEast() { return setAnchorEast(); }

	/** Same as {@link #setAnchorWest()}. */
	public final GridBagBuilder anchorLeft() { return setAnchorWest(); }

	/** Same as {@link #setAnchorNorth()}. */
	public final GridBagBuilder anchorNorth() { return setAnchorNorth(); }

	/** Same as {@link #setAnchorNorth()}. */
	public final GridBagBuilder alignTop() { return setAnchorNorth(); }

	/** Same as {@link #setAnchorSouth()}. */
	public final GridBagBuilder alignBottom() { return setAnchorSouth(); }

	/** Same as {@link #setAnchorNorthEast()}. */
	public final GridBagBuilder anchorNorthEast() { return setAnchorNorthEast(); }

	/** Same as {@link #newConstraints(int, int, Insets)}. */
	public static GridBagConstraints constraintsAt(int row, int column, Insets insets) {
		return newConstraints(row, column, insets);
	}

	/** Same as {@link #newConstraints(int, int, int, int, double, double, int, int, Insets)}. */
	public static GridBagConstraints create(int row, int column, int width, int height, int weightX,
			int weightY, int spacing, int anchor, Insets insets) {
		return newConstraints(row, column, width, height, weightX, weightY, spacing, anchor, insets);
	}

	/** Same as {@link #newConstraints(int, int, int, int, double, double, int, int, Insets)}. */
	public static GridBagConstraints createConstraints(int row, int column, int width, int height, double weightX,
			double weightY, int spacing, int anchor, Insets insets) {
		return newConstraints(row, column, width, height, weightX, weightY, spacing, anchor, insets);
	}

	/** Same as {@link #setAnchorWest()}. */
	public final GridBagBuilder anchorWest() { return setAnchorWest(); }

	/** Labels sit at the left of their cell: same as {@link #setAnchorWest()}. */
	public final GridBagBuilder anchorLabel() { return setAnchorWest(); }

	/** Same as {@link #setAnchorCenter()}. */
	public final GridBagBuilder center() { return setAnchorCenter(); }

	/** Same as {@link #fillHorizontalExpandHorizontal()}. */
	public final GridBagBuilder growHorizontally() { return fillHorizontalExpandHorizontal(); }

	/** Same as {@link #expandVertical()}. */
	public final GridBagBuilder growY() { return expandVertical(); }

	/** Same as {@link #fillBothExpand()}: the cell takes the remaining space. */
	public final GridBagBuilder fillRemaining() { return fillBothExpand(); }

	/** Same as {@link #setRelativeWidth()}. */
	public final GridBagBuilder lastInRow() { return setRelativeWidth(); }
}
