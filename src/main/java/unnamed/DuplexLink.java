/*
 * Models a link between two RowLayouts as two NodeLink ends over a list of CircuitLabel segments.
 * A publisher colours the link: a constant palette colour when there are no segments, otherwise a
 * severity expression that merges the event streams of the first segment's two endpoint contexts.
 * Capacity, imbalance and preferred-end queries all compare the two ends' indexOf values. An HTML
 * label summarising the segments is built once in the constructor and feeds a SelectionOverlay.
 */
package unnamed;

import java.awt.Point;
import java.util.Iterator;
import java.util.List;
import portal.config.circuits.CircuitConnectable;
import portal.config.circuits.CircuitLabel;
import portal.config.circuits.ConnectionPair;
import portal.config.circuits.PortRange;
import portal.publishers.SeverityEvaluator;
import portal.publishers.Constant;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.TransformedPublisher;
import wmt.common.gui.utilities.ColorPalette;

public final class DuplexLink
{
	private final List segments;
	final NodeLink first,second;
	private final Publisher publisher;
	private final SelectionOverlay stats;
	
	/**
	 * Changed only by incrementBusy and decrementBusy, neither of which checks the range.
	 */
	private int busyCount; 
	
	public DuplexLink(Scope scope,List segments,RowLayout layoutA,RowLayout layoutB)
	{
		this.segments=segments;
		first=new NodeLink(this,layoutA);
		second=new NodeLink(this,layoutB);
		if(this.segments.isEmpty())
		{
			publisher=new Constant(ColorPalette.getColor("SecondaryTwo"));
		}
		else
		{
			// Only the first segment's pair chooses the contexts, so later segments do not change
			// the colour.
			ConnectionPair config=((CircuitLabel)this.segments.iterator().next()).getPair();
			OperationExpression expression=
				new OperationExpression(
					new SeverityEvaluator(),
					EventRouter.createMerged(scope.withFramework(config.getFirst().getContextId())),
					EventRouter.createMerged(scope.withFramework(config.getSecond().getContextId())));
			publisher=new TransformedPublisher(expression,new SeverityColorUnwrapper(this));
		}
		// buildLabel reads both ends' active flags and indices, so it must run after first and
		// second are assigned.
		stats=new SelectionOverlay(publisher,buildLabel());
	}
	
	public final void decrementBusy()
	{
		--busyCount;
	}
	public final void incrementBusy() 
	{
		++busyCount;
	}
	
	/**
	 * For example, first at 5 and second at 2 gives PortRange(2, 5).
	 */
	public final PortRange getCapacityRange()
	{
		return new PortRange(
			getMinCapacity(),
			Math.max(first.indexOf(),second.indexOf()));
	}
	public final int getMinCapacity()
	{
		return Math.min(first.indexOf(),second.indexOf());
	}
	public final int getFirstCapacity() {return first.indexOf();}
	public final int getSecondCapacity() {return second.indexOf();}
	
	public final Point getFirstPoint()
	{
		return first.currentPoint();
	}
	/**
	 * TRUE only when at least one segment is directed and none is undirected; an empty list gives
	 * FALSE.
	 */
	public final Boolean isOneWay()
	{
		boolean foundOneWay=false;
		boolean foundOther=false;
		for(Iterator it=segments.iterator();it.hasNext();)
		{
			CircuitLabel cc=(CircuitLabel)it.next();
			if(cc.getPair().isDirected())
				foundOneWay=true;
			else
				foundOther=true;
		}
		return IncrementOperation.toBoolean(foundOneWay&&!foundOther);
	}
	public final Point getSecondPoint()
	{
		return second.currentPoint();
	}
	
	public final NodeLink[] getSides()
	{
		return new NodeLink[] {first,second};
	}
	
	public final boolean isFirstEnabled() {return this.first.isActive();}
	public final boolean isSecondEnabled() {return this.second.isActive();}
	
	/**
	 * Matches by reference. When assertions are off, any layout other than first's returns first's
	 * layout.
	 */
	public final RowLayout getOtherSide(RowLayout control)
	{
		if(control==first.layout)
		{
			return second.layout;
		}
		else
		{
			assert(control==second.layout);
			return first.layout;
		}
	}
	public final boolean sidesAgree()
	{
		if(this.first.isActive()==this.second.isActive())
			return true;
		else
			return false;
	}
	
	/**
	 * Orders links by the gap between their ends: imbalances of 3 and 1 give 2, so this link sorts
	 * after the other.
	 */
	public final int compareLoad(DuplexLink other)
	{
		return this.imbalance()-other.imbalance();
	}
	private int imbalance()
	{
		return Math.abs(first.indexOf()-second.indexOf());
	}
	
	/**
	 * get(0) throws on an empty segment list.
	 */
	public final ConnectionPair getConfig()
	{
		return ((CircuitLabel)segments.get(0)).getPair();
	}
	
	public final void resetFirst() {first.advance();}
	public final void resetSecond() {second.advance();}
	
	/**
	 * Uses the active flag of the end with the smaller index; on a tie, the second end decides.
	 */
	public final boolean isPreferredEnabled()
	{
		if(first.indexOf()<second.indexOf())
		{
			return this.first.isActive();
		}
		else
		{
			return this.second.isActive();
		}
	}
	
	/**
	 * Looks only at the first segment's getSize2; an empty list counts as used.
	 */
	public final boolean isUnused()
	{
		if(segments.size()==0)
			return false;
		CircuitLabel cc=(CircuitLabel)segments.get(0);
		if(cc.getSize2()==0)
			return true;
		else
			return false;
	}
	private String buildLabel()
	{
		List ll=segments;
		int index;
		try
		{
			// Pick the end to describe: the active one, or the lower one when both agree
			if(first.isActive()==second.isActive())
			{
				if(first.indexOf()<second.indexOf())
					index=0;
				else
					index=1;
			}
			else
			{
				// If reading the ends throws, the stack trace is printed and index 0 is used.
				index=first.isActive()?0:1;
			}
		}
		catch(Exception err)
		{
			err.printStackTrace();
			index=0;
		}
		
		// The total of getSize2 picks the format. With a zero total, one segment is shown alone
		// and several collapse to a summary message. Otherwise a bold count line heads one line
		// per segment: sizes 2 and 3 give "5" with the pluralised circuit noun.
		int size2=0;
		StringBuffer sb=new StringBuffer();
		for(Iterator it=ll.iterator();it.hasNext();)
		{
			CircuitLabel cc=(CircuitLabel)it.next();
			size2+=cc.getSize2();
			sb.append("&nbsp;");
			sb.append(cc.describe(index,true));
			sb.append("<br>");
		}
		if(size2==0)
		{
			if(ll.size()==1)
			{
				CircuitLabel lz=((CircuitLabel)ll.get(0));
				return "<html>"+lz.describe(index,true)+"</html>";
			}
			else
			{
				return Messages.circuitsSummary.format(false,new String[0]);
			}
		}
		else
		{
			return "<html><b>"+size2+" "+StringUtils.pluralize(size2,Messages.circuitNoun.format(false,new String[0]))+"</b><br>"+sb+"</html>";
		}
	}
	public final SelectionOverlay getStats() {return stats;}
	
	/**
	 * Returns at the first endpoint whose context is a terminal or IDU; an empty list gives false.
	 */
	public final boolean hasAnyFlag()
	{
		for(Iterator it=segments.iterator();it.hasNext();)
		{
			CircuitLabel cc=(CircuitLabel)it.next();
			for(CircuitConnectable con:cc.getPair().getEndpoints())
			{
				if(con.getContextId().isTerminalOrIdu())
				{
					return true;
				}
			}
		}
		return false;
	}
	
}
