package unnamed;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public final class ConnectorRouter implements ComponentHandler {
	private final List obstacles;
	private final OutlineStyle settings;
	
	/**
	 * Create renderer
	 * @param settings is the outline style.
	 * @param obstacles is list of components to surround.
	 */
	public ConnectorRouter(final OutlineStyle settings, final List obstacles) {
		// The list is kept by reference, so later changes to it affect routing.
		this.obstacles = obstacles;
		this.settings = settings;
	}

	/**
	 * {@inheritDoc}
	 */
	public StyledShape handle(final JComponent component) {
		final JComponent context = component;
		final ConnectorRouter self = this;
		
		// Rectangular blocks that together form the outline.
		final List blocks = new ArrayList();

		// Build a list of rectangular blocks representing an obstacle border,
		// and the route connector needs to take.
		for (final Iterator i = self.obstacles.iterator(); i.hasNext();) {
			final JComponent currentObstacle = (JComponent) i.next();
			// Each obstacle's bounds are taken in the coordinate space of the handled component.
			final Rectangle border = new ComponentBounds(context, currentObstacle).toRectangle();

			// Expand rectangle by one pixel.
			final Rectangle expanded = border;
			// Grows the border by one pixel on every side, so the outline does not touch the
			// component.
			expanded.x = expanded.x - 1;
			expanded.y = expanded.y - 1;
			expanded.width = expanded.width + 2;
			expanded.height = expanded.height + 2;

			final Rectangle nearest = self.findNearest(expanded, blocks);
			// Only merges with a block whose left edge is within 10 pixels horizontally.
			if ((nearest != null) && (Math.abs(expanded.x - nearest.x) < 10)) {
            // merge expanded with given rectangle
				final Rectangle merged = new Rectangle();
				merged.x = Math.min(nearest.x, expanded.x);
				merged.y = Math.min(nearest.y, expanded.y);
				final int maxX = Math.max(nearest.x + nearest.width, expanded.x + expanded.width);
				final int maxY = Math.max(nearest.y + nearest.height, expanded.y + expanded.height);
				merged.width = maxX - merged.x;
				merged.height = maxY - merged.y;

				// Don't merge what intersects any components, so that a proper route can be made.
				if (self.overlapsComponent(context, merged)) {
					// Measured before the width is replaced below, so the side block moves past
					// the merged area's width plus an 8 pixel gap.
					final int offset = merged.width + 8; // distance away from components

					// A side rectangle next to the merged area, along which the connector can route.
					merged.width = (self.settings.alpha == 0) ? Math.min(nearest.width, nearest.height) : self.settings.alpha;
					// Places the side block to the left when there is room, otherwise to the
					// right.
					if (merged.x >= offset) {
						merged.x -= merged.width + 8;
					} else {
						merged.x += offset;
					}

					// Line path to rectangular block.
					blocks.add(gapRectangle(nearest, merged));
					blocks.add(merged);
					blocks.add(gapRectangle(expanded, merged));
				} else {
					// Connector path to rectangular block.
					final Rectangle lowest = (expanded.y > nearest.y) ? expanded : nearest;
					final Rectangle highest = lowest == nearest ? expanded : nearest;
					final int floor = highest.y + highest.height;
					// Fills the vertical gap between the higher and lower rectangle; the height is
					// negative when they overlap.
					final Rectangle floorRect = new Rectangle(highest.x, floor, highest.width, lowest.y - floor);
					blocks.add(floorRect);
				}
			}

			// Add the component's own block.
			blocks.add(expanded);
		}

		final List pointLists = self.toPointLists(blocks);
		// mergePaths empties pointLists; each list from Arrays.asList has fixed size, so the
		// cursor is expected to work on the merged copy.
		final List paths = self.mergePaths(pointLists);
		final List smoothed = removeCollinear(paths);
		final Shape shape = self.toPath(smoothed);
		return new StyledShape(shape, new BasicStroke(), 
               self.settings.getFillColor(), self.settings.getBorderColor());
	}

	/**
	 * The priority is taken from the outline style.
	 */
   public int priority() {
      // The dash length of the style serves as the priority value.
      return this.settings.getDashLength();
   }

	/**
	 * Remove any superfluous (collinear) vertices
	 * @param vertexList is a collection of points to prune.
	 */
	private static List removeCollinear(final List vertexList) {
		// Run through list, removing vertices on the same line until size doesn't change.
		final List vertices = vertexList;
		int size;
		do {
			size = vertices.size();
			// A vertex between two neighbors on the same vertical or horizontal line is dropped;
			// the outer loop repeats until nothing changes.
			for (final CircularCursor cursor = new CircularCursor(vertices); cursor.hasMore();) {
				if (cursor.peekPrevious().x == cursor.current().x && cursor.current().x == cursor.peekNext().x) {
					cursor.removeCurrent();
				} else if (cursor.peekPrevious().y == cursor.current().y && cursor.current().y == cursor.peekNext().y) {
					cursor.removeCurrent();
				} else {
					cursor.advance();
				}
			}
		} while (size != vertices.size());
		return vertices;
	}

	/**
	 * 
	 * @param rectangles is a collection of rectangles.
	 * @return a list of points per rectangle.
	 */
	private List toPointLists(final List rectangles) {
		final List pointLists = new ArrayList();
		for (final Iterator i = rectangles.iterator(); i.hasNext();) {
			final Rectangle r = (Rectangle) i.next();
			pointLists.add(Arrays.asList(corners(r)));
		}
		return pointLists;
	}

	/**
	 * 
	 * @param pointLists are list of points with subsequent points being adjacent.
	 * @return the path for the shape.
	 */
	private Shape toPath(final List pointLists) {
		
		// Bezier each corner with well placed control points.
		final GeneralPath path = new GeneralPath();
		// Needs at least two points; an empty or single-point list throws.
		Point lastPoint = (Point) pointLists.get(pointLists.size() - 1);
		// Starts at the point on the segment leading into the last vertex, so the closing curve
		// joins the first one.
		Point controlPoint = offsetPoint(lastPoint, (Point) pointLists.get(pointLists.size() - 2));
		path.moveTo(controlPoint.x, controlPoint.y);
		for (final Iterator i = pointLists.iterator(); i.hasNext();) {
			final Point loopPoint = (Point) i.next();
			controlPoint = offsetPoint(lastPoint, loopPoint);
			// Each corner becomes a quadratic curve with the vertex as control point, followed by
			// a straight run to the next corner.
			path.quadTo(lastPoint.x, lastPoint.y, controlPoint.x, controlPoint.y);
			final Point v2 = offsetPoint(loopPoint, lastPoint);
			path.lineTo(v2.x, v2.y);
			lastPoint = loopPoint;
		}

		return path;
	}

	/**
	 * 
	 * @param point is a point on the path.
	 * @param midPoint is the next point on the path.
	 * @return the point moved from point towards midPoint
	 */
	private static Point offsetPoint(final Point point, final Point midPoint) {
		Point controlPoint;
		// Axis-aligned segments move 10 pixels toward the next point, which can overshoot on
		// segments shorter than 10.
		if (point.y == midPoint.y) {
			if (point.x < midPoint.x) {
				controlPoint = new Point(point.x + 10, point.y);
			} else {
				controlPoint = new Point(point.x - 10, point.y);
			}
		} else if (point.x == midPoint.x) {
			if (point.y < midPoint.y) {
				controlPoint = new Point(point.x, point.y + 10);
			} else {
				controlPoint = new Point(point.x, point.y - 10);
			}
		} else {
			// a fifth of the way in the direction of the mid point.
			controlPoint = new Point(((point.x << 2) + midPoint.x) / 5, ((point.y << 2) + midPoint.y) / 5);
		}
		return controlPoint;
	}

	/**
	 * 
	 * @param paths are various shaped paths; emptied by this call.
	 * @return a single path joining all given paths.
	 */
	private List mergePaths(final List paths) {
		final List merged = new ArrayList();
		while (paths.size() != 0) {
			final List mergedList = mergeGroup(paths);

			if (merged.isEmpty()) {
				merged.addAll(mergedList);
			} else {
				// Later groups, which share no vertex with earlier ones, are spliced in at the
				// closest pair of points.
				joinClosest(merged, mergedList);
			}
		}
		return merged;
	}

	/**
	 * Join closest paths.
	 * @param primary is the primary path to expand.
	 * @param secondary is the path inserted into the primary at the closest points.
	 */
	private static void joinClosest(final List primary, final List secondary) {
		CircularCursor nearestPoint1 = new CircularCursor(primary);
		CircularCursor nearestPoint2 = new CircularCursor(secondary);
		for (final CircularCursor c1 = new CircularCursor(primary); c1.hasMore();) {
			for (final CircularCursor c2 = new CircularCursor(secondary); c2.hasMore();) {
				// Starts from the first point of each list and keeps the strictly closest pair.
				if (c1.current().distance(c2.current()) < nearestPoint1.current().distance(nearestPoint2.current())) {
					nearestPoint1 = new CircularCursor(c1);
					nearestPoint2 = new CircularCursor(c2);
				}
				c2.advance();
			}
			c1.advance();
		}

		// Skips vertical edges so the splice happens on a horizontal edge; this loops forever if
		// every point has the same x.
		while (nearestPoint1.current().x == nearestPoint1.peekNext().x) {
			nearestPoint1.advance();
		}

		while (nearestPoint2.current().x == nearestPoint2.peekNext().x) {
			nearestPoint2.advance();
		}

		nearestPoint1.insertAll(nearestPoint2.toList());
	}

	/**
	 * 
	 * @param paths are various shaped paths; merged ones are removed.
	 * @return a path joining the first path with all paths sharing a vertex with it.
	 */
	private List mergeGroup(final List paths) {
		final List mergedGroup = new ArrayList();
		int mergedSize;
		do {
			mergedSize = paths.size();
			for (final Iterator i = paths.iterator(); i.hasNext();) {
				final List candidate = (List) i.next();
				// The first remaining path seeds the group; later paths join only when
				// sharesVertex splices them in.
				if (mergedGroup.isEmpty()) {
					mergedGroup.addAll(candidate);
					i.remove();
				} else if (sharesVertex(mergedGroup, candidate)) {
					i.remove();
				}
			}
		} while (paths.size() < mergedSize);
		return mergedGroup;
	}

	/**
	 * 
	 * @param group1 first path.
	 * @param group2 second path.
	 * @return true if these share a vertix, which then merged into group1 and return true, else false.
	 */
	private static boolean sharesVertex(final List group1, final List group2) {
		for (final CircularCursor c1 = new CircularCursor(group1); c1.hasMore();) {
			final Point point = c1.current();
			for (final CircularCursor c2 = new CircularCursor(group2); c2.hasMore();) {
				// On a shared vertex the second path is inserted after the matching point of the
				// first.
				if (point.equals(c2.current())) {
					c1.advance();
					c2.movePrevious();
					c2.advance();
					c1.insertAll(c2.toList());
					return true;
				}
				c2.advance();
			}
			c1.advance();
		}
		return false;
	}

	/**
	 * Perform a quick linear search to find nearest.
	 * @param r is the given component to find the nearest one to.
	 * @param list is a collection of rectangles.
	 * @return the nearest rectangle.
	 */
	private Rectangle findNearest(final Rectangle r, final List list) {
		if (list.isEmpty()) {
			return null;
		}

		// Starts from the first element; if that is the only one it is returned even when it is r
		// itself.
		Rectangle nearest = (Rectangle) list.get(0);
		for (final Iterator i = list.iterator(); i.hasNext();) {
			final Rectangle currentRect = (Rectangle) i.next();
			if (currentRect != r) {
				nearest = distanceBetween(r, currentRect) < distanceBetween(r, nearest) ? currentRect : nearest;
			}
		}

		return nearest;
	}

	/**
	 *
	 * @param r1 first rectangle.
	 * @param r2 second rectangle.
	 * @return the smallest distance between corners, plus a tiny share of the center to center distance.
	 */
	private double distanceBetween(final Rectangle r1, final Rectangle r2) {
		final Point[] corners1 = corners(r1);
		final Point[] corners2 = corners(r2);
		double distance = corners1[0].distance(corners2[0]);
		for (int i = 0; i < corners1.length; i++) {
			for (int j = 0; j < corners2.length; j++) {
				distance = Math.min(distance, corners1[i].distance(corners2[j]));
			}
		}

		// Break ties between equal sized components.
		final Point c1 = new Point((int) r1.getCenterX(), (int) r1.getCenterY());
		final Point c2 = new Point((int) r2.getCenterX(), (int) r2.getCenterY());
		// Scaled so small it only decides between equal corner distances.
		final double tieBreaker = c1.distance(c2) / 1E09;
		distance += tieBreaker;
		return distance;
	}

	/**
	 * 
	 * @param r is the rectangle to pull the points from.
	 * @return the points that represent the rectangle.
	 */
	private static Point[] corners(final Rectangle r) {
		return new Point[] {
			new Point(r.x, r.y), new Point(r.x + r.width, r.y), new Point(r.x + r.width, r.y + r.height), new Point(r.x, r.y + r.height)
		};
	}

	/**
	 * 
	 * @param context is the container in which these rectangles are placed into with other components in the context.
	 * @param rectangle is the location of the component and where to route connector.
	 * @return true if a component of the context overlaps this rectangle when the rectangle is placed into the context.
	 */
	private boolean overlapsComponent(final JComponent context, final Rectangle rectangle) {
		final ConnectorRouter self = this;
		boolean overlaps = false;

		// Only components that are not obstacles count, so the obstacles themselves never block a
		// merge.
		for (int i = 0, length = context.getComponents().length; i < length; i++) {
			final Component contextComponent = context.getComponents()[i];
			if (!self.obstacles.contains(contextComponent)) {
				final Rectangle contextRectangle = new ComponentBounds(context, contextComponent).toRectangle();
				if (rectangle.intersects(contextRectangle)) {
					overlaps = true;
					break;
				}
			}
		}
		return overlaps;
	}

	/**
	 * Return a rectangle that represents the gap between the two given rectangles.
	 * @param r1 the first rectangle
	 * @param r2 the second rectangle
	 * @return the rectangle that represents the gap between the two given rectangles.
	 */
	private static Rectangle gapRectangle(final Rectangle r1, final Rectangle r2) {
		Rectangle gapRectangle;
		if (r1.x > r2.x) {
			// The gap spans horizontally between the two and takes r1's y and height.
			gapRectangle = new Rectangle(r2.x + r2.width, r1.y, r1.x - (r2.x + r2.width), r1.height);
		} else {
			gapRectangle = new Rectangle(r1.x + r1.width, r1.y, r2.x - (r1.x + r1.width), r1.height);
		}
		return gapRectangle;
	}
}
