/*
 * Derives positions for a host's component measured relative to a panel. Each method calls
 * ThresholdEvaluator.relativeLocation again, so results follow the current layout rather than a
 * cached one. getLocation and getBottomPoint find the panel's direct child that holds the
 * component and return the component's horizontal centre at that child's top or bottom edge.
 * isCloserToTop compares the component against both edges.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPanel;

public final class ComponentPlacement implements LocatedItem {
	private final CircuitItemHost bounds;
	private final JPanel panel;

	public ComponentPlacement(JPanel panel, CircuitItemHost bounds) {
		this.panel = panel;
		this.bounds = bounds;
	}

	@Override
	public int getRow() {
		// Integer midpoint of getColumn and getIndex, truncated toward zero: 40 and 61 give 50.
		return (this.getColumn() + this.getIndex()) / 2;
	}

	@Override
	public boolean isSelected() {
		final Point loc = ThresholdEvaluator.relativeLocation(panel,
				bounds.getComponent());
		// True when the component's left edge lies in the left half of the panel.
		return loc.x < (panel.getWidth() / 2);
	}

	@Override
	public boolean isVisible() {
		return false;
	}

	@Override
	public int getColumn() {
		final Point loc = ThresholdEvaluator.relativeLocation(panel,
				bounds.getComponent());
		return loc.y + bounds.getRowHeight();
	}

	@Override
	public int getIndex() {
		final Point loc = ThresholdEvaluator.relativeLocation(panel,
				bounds.getComponent());
		return loc.y + bounds.getComponent().getSize().height
				- bounds.getColumnWidth();
	}

	@Override
	public Point getLocation() {
		final Point loc = ThresholdEvaluator.relativeLocation(panel,
				bounds.getComponent());
		final int x = loc.x + (bounds.getComponent().getWidth() / 2);

		Component c = bounds.getComponent();
		// Climbs parents until it reaches the panel's direct child. If the component is not inside
		// the panel the walk ends at null and y falls back to 0.
		while ((c != null) && (c.getParent() != panel)) {
			c = c.getParent();
		}

		if (c == null) {
			return new Point(x, 0);
		}

		return new Point(x, c.getY());
	}

	public boolean isCloserToTop() {
		final Point startLoc = this.getLocation();
		final Point endLoc = this.getBottomPoint();
		final Point loc = ThresholdEvaluator.relativeLocation(panel,
				bounds.getComponent());
		// Compares the component's y against the top and the bottom edge of its enclosing child; a
		// tie counts as closer to the top.
		return Math.abs(startLoc.y - loc.y) <= Math.abs(endLoc.y - loc.y);
	}

	public Point getBottomPoint() {
		final Point loc = ThresholdEvaluator.relativeLocation(panel,
				bounds.getComponent());
		final int x = loc.x + (bounds.getComponent().getWidth() / 2);

		Component c = bounds.getComponent();
		while ((c != null) && (c.getParent() != panel)) {
			c = c.getParent();
		}

		if (c == null) {
			return new Point(x, 0);
		}

		final int y = c.getY() + c.getHeight();
		return new Point(x, y);
	}
}
