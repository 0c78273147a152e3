/*
 * Draws a filled, outlined polygon in a transparent panel that sits in the gap between two
 * components. The factory methods fix the shape: createArrow uses DIAMOND_SHAPE and
 * createReverseArrow uses ARROW_SHAPE. Each takes either CircuitItemHost wrappers or plain
 * JComponents. The constructor registers one ComponentMoveListener on both ends. paint sizes the
 * direction's polygon to the panel. access$700 recomputes the panel's bounds from the two ends,
 * measured in the arrow's grandparent's coordinates.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class ConnectorArrow extends JPanel {
	/**
	 * Shape source for paint; it also selects which placement rule access$700 applies.
	 */
	PolygonProvider direction;
	JComponent sourceComponent;
	JComponent targetComponent;
	/**
	 * Pixel shift added to the position computed in access$700.
	 */
	Point offset;
	/**
	 * Set by the factory methods or setOutlineColor; paint draws the polygon's edge in it.
	 */
	private Color outlineColor;

	public static ConnectorArrow createArrow(CircuitItemHost source,
			CircuitItemHost target, Point offset,
			Color outlineColor, Color foreground, String tooltip) {
		JComponent sourceComponent = toComponent(source);
		JComponent targetComponent = toComponent(target);
		return createArrow(sourceComponent, targetComponent, offset, outlineColor, foreground, tooltip);
	}

	public static ConnectorArrow createArrow(JComponent source,
			JComponent target, Point offset,
			Color outlineColor, Color foreground, String tooltip) {
		PolygonProvider direction = PolygonProvider.DIAMOND_SHAPE;
		ConnectorArrow arrow = new ConnectorArrow(direction,
				source, target, offset);
		arrow.setForeground(foreground);
		Color tempColor = outlineColor;
		ConnectorArrow tempArrow = arrow;
		tempArrow.outlineColor = tempColor;
		arrow.setToolTipText(tooltip);
		return arrow;
	}

	public static ConnectorArrow createReverseArrow(CircuitItemHost source,
			CircuitItemHost target, Point offset,
			Color outlineColor, Color foreground, String tooltip) {
		JComponent sourceComponent = toComponent(source);
		JComponent targetComponent = toComponent(target);
		return createReverseArrow(sourceComponent, targetComponent, offset, outlineColor, foreground, tooltip);
	}

	public static ConnectorArrow createReverseArrow(JComponent source,
			JComponent target, Point offset,
			Color outlineColor, Color foreground, String tooltip) {
		PolygonProvider direction = PolygonProvider.ARROW_SHAPE;
		ConnectorArrow arrow = new ConnectorArrow(direction,
				source, target, offset);
		arrow.setForeground(foreground);
		Color tempColor = outlineColor;
		ConnectorArrow tempArrow = arrow;
		tempArrow.outlineColor = tempColor;
		arrow.setToolTipText(tooltip);
		return arrow;
	}

	public ConnectorArrow(PolygonProvider direction, CircuitItemHost source,
			CircuitItemHost target, Point arrowOffset) {
		this(direction, toComponent(source), toComponent(target), arrowOffset);
	}

	/**
	 * A null host maps to a null component, which the constructor cannot take, because it
	 * registers a listener on both ends.
	 */
	private static JComponent toComponent(CircuitItemHost source) {
		if (source == null) {
			return null;
		}
		return source.getComponent();
	}

	/**
	 * Both components must be non-null. The same listener instance is added to each. The panel is
	 * made non-opaque so only the polygon covers what lies beneath.
	 */
	private ConnectorArrow(PolygonProvider direction,
			JComponent source, JComponent target,
			Point arrowOffset) {
		this.direction = direction;
		sourceComponent = source;
		targetComponent = target;
		this.offset = arrowOffset;
		setOpaque(false);
		ComponentMoveListener listener = new ComponentMoveListener(this);
		sourceComponent.addComponentListener(listener);
		targetComponent.addComponentListener(listener);
	}

	/**
	 * Nothing is drawn while disabled. The polygon is requested 2 pixels smaller than the panel in
	 * each dimension and shifted by half the panel's size: a 40×10 panel asks for 38×8 and
	 * translates by (20, 5). It is filled in the foreground colour first, then outlined.
	 */
	public final void paint(Graphics g) {
		super.paint(g);
		if (!isEnabled()) {
			return;
		}
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		Rectangle bounds = getBounds();
		Polygon polygon = direction.getPolygon(
				bounds.width - 2,
				bounds.height - 2);
		polygon.translate(bounds.width / 2, bounds.height / 2);
		g2d.setColor(getForeground());
		g2d.fill(polygon);
		g2d.setColor(outlineColor);
		g2d.draw(polygon);
	}

	public final void setOutlineColor(Color color) {
		outlineColor = color;
	}

	/**
	 * Adds up the locations from component up to, but not including, parent, which gives
	 * component's rectangle in parent's coordinates. parent must be an ancestor, or the walk
	 * reaches a null parent and fails. Example: a component at (5, 5) inside a panel at (10, 20)
	 * yields (15, 25).
	 */
	static Rectangle boundsRelativeTo(Component component, Container parent) {
		Component child = component;
		Dimension size = component.getSize();
		Point location = new Point();
		while (child != parent) {
			Point childLocation = child.getLocation();
			location.x += childLocation.x;
			location.y += childLocation.y;
			child = child.getParent();
		}
		return new Rectangle(location, size);
	}

	// Places the arrow in the gap between the source and target components.
	static void access$700(ConnectorArrow arrow) {
		Container parent = arrow.getParent().getParent();
		Rectangle source = boundsRelativeTo(arrow.sourceComponent, parent);
		Rectangle target = boundsRelativeTo(arrow.targetComponent, parent);
		// The vertical cases centre a 10-wide strip in the horizontal overlap. Example: source x
		// 0–100 and target x 40–160 give left 40, overlap 60 and x = 40 + (60−10)/2 = 65, plus
		// offset. The strip spans from the target's bottom to the source's top for UP, and from
		// the source's bottom to the target's top for DOWN.
		if (arrow.direction == PolygonProvider.UP_ARROW_SHAPE) {
			int left = Math.max(source.x, target.x);
			int overlap = Math.min(source.x + source.width, target.x + target.width) - left;
			int top = target.y + target.height;
			int length = source.y - top;
			arrow.setBounds(new Rectangle(left + arrow.offset.x + (overlap - 10) / 2, top + arrow.offset.y, 10, length));
			return;
		}
		if (arrow.direction == PolygonProvider.DOWN_ARROW_SHAPE) {
			int left = Math.max(source.x, target.x);
			int overlap = Math.min(source.x + source.width, target.x + target.width) - left;
			int top = source.y + source.height;
			int length = target.y - top;
			arrow.setBounds(new Rectangle(left + arrow.offset.x + (overlap - 10) / 2, top + arrow.offset.y, 10, length));
			return;
		}
		// DIAMOND spans from the source's right edge to the target's left edge, and ARROW the
		// reverse. Both centre a 10-high strip in the vertical overlap. Example: source y 0–50 and
		// target y 10–40 give top 10, overlap 30 and y = 10 + 10 = 20, plus offset.
		if (arrow.direction == PolygonProvider.DIAMOND_SHAPE) {
			int start = source.x + source.width;
			int length = target.x - start;
			int top = Math.max(source.y, target.y);
			int overlap = Math.min(source.y + source.height, target.y + target.height) - top;
			arrow.setBounds(new Rectangle(start + arrow.offset.x, top + arrow.offset.y + (overlap - 10) / 2, length, 10));
			return;
		}
		if (arrow.direction == PolygonProvider.ARROW_SHAPE) {
			int start = target.x + target.width;
			int length = source.x - start;
			int top = Math.max(source.y, target.y);
			int overlap = Math.min(source.y + source.height, target.y + target.height) - top;
			arrow.setBounds(new Rectangle(start + arrow.offset.x, top + arrow.offset.y + (overlap - 10) / 2, length, 10));
		}
	}
}
