/*
 * Layout manager that splits components between a left and a right column by the slot of their
 * CellPanel constraint. Each column is stacked from the top at preferred heights, and the
 * rectangle of the centre area is reported to the highlight panel. Columns are rebuilt on every
 * layout or size query, so the balancing in minimumLayoutSize does not carry into layoutContainer.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TwoColumnLayout
	implements LayoutManager2
{
	public TwoColumnLayout(int fixedWidth, int gap, CircuitHighlightPanel target)
	{
		this.gap = 12;
		this.fixedWidth = 60;
		this.target = target;
	}
	
	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
		constraints.remove(comp);
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		return minimumLayoutSize(parent);
	}

	public void layoutContainer(Container parent)
	{
		Component comps[] = parent.getComponents();
		partition(comps);
		Dimension d = parent.getSize();
		int labelWidth = maxPreferredWidth(parent.getComponents());	
		Insets i = parent.getInsets();
		// Centres the columns with at most 24 pixels of padding on each side: for width 400, no
		// insets, fixedWidth 60 and labelWidth 100, (400-60-200)/2 = 70 is capped to 24.
		int frontPad = Math.min(24, Math.max(0, (d.width - fixedWidth - (i.left + i.right) - (labelWidth << 1)) / 2));
		Insets bounds = new Insets(i.top, i.left + frontPad, i.bottom, i.right + frontPad);
		int height = Math.max(0, d.height - bounds.top - bounds.bottom);

		// Move components to the other column until each fits the available height
		while(leftColumn.getHeight() > height)
			rightColumn.addFirst(leftColumn.removeLast());

		// This pass runs after the left pass, so components pushed right can return to the end of
		// the left column if the right column then overflows.
		while(rightColumn.getHeight() > height)
			leftColumn.addLast(rightColumn.removeFirst());

		placeColumn(bounds, leftColumn, labelWidth, true, d);
		placeColumn(bounds, rightColumn, labelWidth, false, d);
		// The centre area lies between the two columns: in the example above, x is 100+24 = 124
		// and the width is 400-48-200 = 152.
		Rectangle bDimension = new Rectangle(labelWidth + bounds.left, bounds.top, (d.width - (bounds.left + bounds.right) - (labelWidth << 1)), height);
		target.updateBounds(bDimension);
	}

	private void partition(Component comps[])
	{
		leftColumn = new ComponentStack(this);
		rightColumn = new ComponentStack(this);
		for(int i = 0; i < comps.length; i++)
		{
			Component comp = comps[i];
			CellPanel cellPanel;
			// Components without a CellPanel constraint are never placed in a column, but their
			// width still counts in maxPreferredWidth.
			if((cellPanel = (CellPanel)constraints.get(comp)) != null)
				if(cellPanel.getSlot() == 0)
					leftColumn.addLast(comp);
				else
					rightColumn.addLast(comp);
		}

	}

	private void placeColumn(Insets bounds, ComponentStack column, int columnWidth, boolean left, Dimension d)
	{
		int xpos = left ? bounds.left : (d.width - columnWidth - bounds.right);
		int ypos = bounds.top;
		for(Iterator i = column.iterator(); i.hasNext();)
		{
			Component comp = (Component)i.next();
			Dimension cSize = comp.getPreferredSize();
			// Every cell gets the full column width and its preferred height, with gap pixels
			// between cells.
			comp.setBounds(xpos, ypos, columnWidth, cSize.height);
			comp.validate();
			ypos += cSize.height + gap;
			CellPanel cellPanel;
			// Cells in the left column get Side.RIGHT and cells in the right column get Side.LEFT,
			// which is the side facing the centre area.
			if((cellPanel = (CellPanel)constraints.get(comp)) != null)
				cellPanel.addValueListener(left ? Side.RIGHT : Side.LEFT);
		}

	}

	public Dimension minimumLayoutSize(Container parent)
	{
		Insets insets = parent.getInsets();
		Component comps[] = parent.getComponents();
		partition(comps);
		int maxHeight;
		// With no children, the height is 0 and balancing is skipped.
		if(comps.length == 0)
			maxHeight = 0;
		else
		{
			// Balance both columns to roughly equal heights
			while(leftColumn.getHeight() < rightColumn.getHeight()) 
				leftColumn.addLast(rightColumn.removeFirst());
			while(rightColumn.getHeight() < leftColumn.getHeight()) 
				rightColumn.addFirst(leftColumn.removeLast());
			// After balancing, the first right-column component moves to whichever column is
			// shorter without it, and stays on the right on a tie.
			if(!rightColumn.isEmpty())
			{
				Component rComp = rightColumn.removeFirst();
				if(leftColumn.getHeight() < rightColumn.getHeight())
					leftColumn.addLast(rComp);
				else
					rightColumn.addFirst(rComp);
			}
			maxHeight = Math.max(leftColumn.getHeight(), rightColumn.getHeight());
		}
		int labelWidth = maxPreferredWidth(comps);
		// The total width is two column widths plus the fixed centre width, for example 2*100 + 60
		// = 260, plus insets.
		labelWidth = (labelWidth << 1) + fixedWidth;
		return new Dimension(insets.left + labelWidth + insets.right, insets.top + maxHeight + insets.bottom);
	}

	private static int maxPreferredWidth(Component comps[])
	{
		int max = 0;
		Component comp;
		for(int i = 0; i < comps.length; i++)
			max = Math.max(max, (comp = comps[i]).getPreferredSize().width);
		return max;
	}

	private final CircuitHighlightPanel target;
	private Map constraints = new HashMap();
	private ComponentStack leftColumn;
	private ComponentStack rightColumn;
	private final int fixedWidth;
	final int gap;

	public void addLayoutComponent(Component comp, Object constraints)
	{
		// Only CellPanel constraints are recorded; other constraint objects are ignored.
		if(constraints instanceof CellPanel)
			this.constraints.put(comp, (CellPanel)constraints);
	}

	public Dimension maximumLayoutSize(Container target)
	{
		return minimumLayoutSize(target);
	}

	public float getLayoutAlignmentX(Container target)
	{
		return 0.0F;
	}

	public float getLayoutAlignmentY(Container target)
	{
		return 0.0F;
	}

	public void invalidateLayout(Container container)
	{
	}

}
