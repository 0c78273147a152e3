/*
 * Places the DuplexLinks attached to one LocatedItem. Links are sorted lazily with a
 * LinkComparator, and each link's position is spread across the owner's column-to-index span.
 * Unused links and compact mode shift the result by fixed amounts.
 */
package unnamed;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RowLayout
{
	private final List links=new ArrayList();
	private final LocatedItem owner;
	private final Point offset=new Point();
	private boolean sorted;
	private boolean compact;
	
	public RowLayout(LocatedItem item)
	{
		this.owner=item;
	}

	/**
	 * Clearing sorted makes the next positionOf call re-sort the list.
	 */
	public final void addLink(DuplexLink link) {links.add(link);sorted=false;}

	public final int compareWidth(RowLayout other)
	{
		return this.owner.getRow()-other.owner.getRow();
	}
	
	public final int positionOf(DuplexLink link)
	{
		if(!sorted)
		{
			Collections.sort(links,new LinkComparator(this));
			sorted=true;
		}
		assert(links.contains(link));
		int toRun=links.indexOf(link);
		if(link.isUnused())
		{
			return owner.getLocation().y+offset.y-2;
		}
		else
		{
			// Spread the links evenly between the column and the index
			int off=(owner.getIndex()-owner.getColumn())*(toRun+1)/(links.size()+1);
			// Example: column 10, index 30, three links and toRun 1 give off = 20*2/4 = 10, so the
			// position is 20 (16 when compact).
			int position=owner.getColumn()+off;
			if(compact)
				return position-4;
			else
				return position;
		}
	}
	public final boolean isSelected()
	{
		return this.owner.isSelected();
	}
	
	public final void setCompact()
	{
		this.compact=true;
	}
	
	public final Point getOffsetPoint()
	{
		Point originPoint=owner.getLocation();
		return new Point(originPoint.x+offset.x,owner.getColumn()+7);
	}
	
	/**
	 * (value<<2)/2 doubles the value, so 5 becomes 10. X changes only while the owner is visible.
	 */
	public final void setOffsetX(int value)
	{
		if(owner.isVisible())
			offset.x=(value<<2)/2;
	}
	public final void setOffsetY(int value)
	{
		offset.y=(value<<2)/2;
	}
}
