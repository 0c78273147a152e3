/*
 * Tracks a pointer during a drag: the current point, an anchor, an active flag and a counter.
 * While tracking, a move to a different point, or to or from null, resets the counter to 0. Ending
 * tracking clears the point. decrementCount never goes below 0, but setCount accepts any value. A
 * tracker built disabled still updates its counter, yet getCount always reports 0.
 */
package portal.config.circuits;

import java.awt.Point;

public final class DragTracker
{
	private boolean tracking = false;
	private Point point = null;
	private Point anchor = null;
	private boolean active = false;
	private int count = 0;
	private final boolean enabled;

	public DragTracker(boolean enabled)
	{
		this.enabled = enabled;
	}

	public final void updatePoint(Point location)
	{
		if (tracking)
		{
			if (location == null || point == null || !location.equals(point))
			{
				count = 0;
			}
			point = location;
		}
	}

	public final Point getPoint()
	{
		return point;
	}

	public final void setAnchor(Point anchor)
	{
		this.anchor = anchor;
	}

	public final Point getAnchor()
	{
		return anchor;
	}

	final void setActive(boolean active)
	{
		this.active = active;
	}

	final boolean isActive()
	{
		return active;
	}

	public final void setTracking(boolean tracking)
	{
		this.tracking = tracking;
		if (!tracking)
		{
			this.point = null;
		}
	}

	public final void incrementCount()
	{
		count++;
	}

	public final void decrementCount()
	{
		if (count > 0)
		{
			count--;
		}
	}

	public final int getCount()
	{
		return enabled ? count : 0;
	}

	public final void setCount(int count)
	{
		this.count = count;
	}
}
