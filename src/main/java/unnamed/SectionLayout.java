/*
 * Layout manager that arranges components in columns. Each constraint's index picks a section,
 * sections lay out left to right by ascending index, and each section stacks its children
 * vertically. A LayoutBuilder's component field links one component to another, so the first is
 * moved to the other's y and the pair share the taller height. Layout uses preferred sizes only
 * when the container fits them in both directions, else minimum sizes. Spare width is divided
 * among the visible sections other than the last. Components must be added with a LayoutBuilder
 * constraint; the string-based add method does nothing.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class SectionLayout
	implements LayoutManager2
{

	public SectionLayout()
	{
		this(0, 0);
	}

	public SectionLayout(int i, int j)
	{
		constraints = new HashMap();
		hgap = i;
		vgap = j;
	}

	public final void layoutContainer(Container container)
	{
		Dimension size = container.getSize();
		Dimension preferredSize = preferredLayoutSize(container);
		// If either width or height does not fit, every component falls back to its minimum size.
		boolean usePreferred = size.width >= preferredSize.width && size.height >= preferredSize.height;
		Component components[];
		int i = (components = container.getComponents()).length;
		for(int j = 0; j < i; j++)
			components[j].setSize(sizeOf(usePreferred, components[j]));

		Insets insets;
		int innerHeight = size.height - (insets = container.getInsets()).top - insets.bottom;
		int innerWidth = size.width - insets.left - insets.right;
		// x starts at the left inset and grows section by section; y is reset to the top inset for
		// each section.
		Point point = new Point(insets.left, 0);
		Map.Entry entry;
		VerticalComponentStack sizedSection;
		for(Iterator iterator = sections.entrySet().iterator(); iterator.hasNext(); (sizedSection = ((VerticalComponentStack) ((entry = (Map.Entry)iterator.next()).getValue()))).computeSize(usePreferred)) {}
		// Spare width is measured against the preferred width when that is in use, else against
		// the container's own width, which gives no positive spare when insets are non-negative.
		// For example, with zero insets, a 500-wide container, preferred width 400 and two visible
		// sections before the last, each visible section gets 100/2 = 50 extra pixels of gap.
		int extraGap = gapShare(innerWidth - (usePreferred ? preferredSize : size).width);
		for(Iterator sectionIterator = sections.entrySet().iterator(); sectionIterator.hasNext();)
		{
			VerticalComponentStack section;
			Dimension sectionSize = (section = (VerticalComponentStack)(entry = (Map.Entry)sectionIterator.next()).getValue()).computeSize(usePreferred);
			// Only sections shorter than the inner height are passed to adjustSection.
			if((i = innerHeight - sectionSize.height) > 0)
				adjustSection(i, section.getChildren());
			Component component;
			// Each child is set to its section's width while keeping its current height.
			for(Iterator childIterator = section.getChildren().iterator(); childIterator.hasNext(); component.setSize(sectionSize.width, component.getHeight()))
				component = (Component)childIterator.next();

			// Spare height is measured with linked heights, so a child that shares a taller
			// partner's height counts as that tall.
			float f = innerHeight - sectionHeight(section);
			point.y = insets.top;
			placeSection(section, point, f);
			// The next section starts after this one's width and margin; hidden sections get no
			// extra gap.
			point.x += sectionSize.width + section.getMargin();
			if(section.isVisible())
				point.x += extraGap;
		}

		Map.Entry link;
		// Runs after every section is placed, so each linked component moves to its partner's
		// final y while keeping its own x.
		for(Iterator linkIterator = constraints.entrySet().iterator(); linkIterator.hasNext();)
			if(((LayoutBuilder)(link = (Map.Entry)linkIterator.next()).getValue()).component != null)
			{
				((Component)link.getKey()).setLocation(((Component)link.getKey()).getX(), ((LayoutBuilder)link.getValue()).component.getY());
			}

		container.repaint();
	}

	private float sectionHeight(VerticalComponentStack section)
	{
		// There is one gap fewer than children: three children 20 high with spacing 5 give 10 + 60
		// = 70.
		float height = section.getSpacing() * (section.getChildren().size() - 1);
		for(Iterator iterator = section.getChildren().iterator(); iterator.hasNext();)
		{
			Component component = (Component)iterator.next();
			height += componentHeight(component);
		}

		return height;
	}

	private int gapShare(int extraWidth)
	{
		// A negative spare width gives no extra gap.
		if(extraWidth < 0)
			return 0;
		int visibleCount = 0;
		List list;
		// The last section, the one with the highest index, is left out of the count, so the spare
		// width is shared only among the sections before it.
		if(!(list = new ArrayList(sections.values())).isEmpty())
			list.remove(list.size() - 1);
		VerticalComponentStack section;
		for(Iterator iterator = list.iterator(); iterator.hasNext();)
			if((section = (VerticalComponentStack)iterator.next()).isVisible())
				visibleCount++;

		if(visibleCount == 0)
			return 0;
		// Integer division drops the remainder: 101 pixels over 2 sections gives 50 each.
		return extraWidth / visibleCount;
	}

	// Linked components take the height of the tallest one among them.
	private int componentHeight(Component component)
	{
		int height = component.getHeight();
		Set linked = new HashSet();
		// Links are followed one step in both directions: this component's partner, and any
		// component that names this one as its partner.
		for(Iterator iterator = constraints.entrySet().iterator(); iterator.hasNext();)
		{
			Map.Entry entry;
			if(((LayoutBuilder)(entry = (Map.Entry)iterator.next()).getValue()).component != null)
				if(entry.getKey() == component)
					linked.add(((LayoutBuilder)entry.getValue()).component);
				else
				if(((LayoutBuilder)entry.getValue()).component == component)
					linked.add(entry.getKey());
		}

		for(Iterator linkedIterator = linked.iterator(); linkedIterator.hasNext();)
		{
			Component linkedComponent = (Component)linkedIterator.next();
			height = Math.max(linkedComponent.getHeight(), height);
		}

		return height;
	}

	private void placeSection(VerticalComponentStack section, Point point, float spareHeight)
	{
		List list = section.getChildren();
		// Each child has a constraint, because addLayoutComponent stores one for every child it
		// adds to a section.
		int enabledCount = 0;
		for(Iterator iterator = list.iterator(); iterator.hasNext();)
			if(((LayoutBuilder)constraints.get((Component)iterator.next())).enabled)
				enabledCount++;
		// The per-child extra space comes from VerticalComponentStack.spreadExtraSpace, given the
		// spare height and the count of enabled children.
		float extraSpace = VerticalComponentStack.spreadExtraSpace(section, spareHeight, enabledCount);
		int childCount = section.getChildren().size();
		for(Iterator childIterator = section.getChildren().iterator(); childIterator.hasNext();)
		{
			Component component = (Component)childIterator.next();
			LayoutBuilder builder = (LayoutBuilder)constraints.get(component);
			Component component1 = component;
			// With no enabled child, children are stacked top-down using only their linked heights
			// and the spacing between them.
			if(enabledCount == 0)
			{
				component1.setLocation(point);
				point.y += componentHeight(component1) + section.getSpacing();
			} else
			if(childCount == 1 && builder.enabled)
			{
				// A lone enabled child is centered vertically: spare height 40 moves it down 20.
				point.y += spareHeight / 2.0F;
				component1.setLocation(point);
			} else
			{
				// Otherwise each child is followed by its extra-space share, its linked height and
				// the spacing.
				component1.setLocation(point);
				point.y += extraSpace + (float)componentHeight(component1) + section.getSpacing();
			}
		}

	}

	// Looks up each child's constraints; no size change is applied.
	private void adjustSection(int i, List list)
	{
		int j = 0;
		for(Iterator iterator = list.iterator(); iterator.hasNext();)
		{
			LayoutBuilder layoutbuilder = (LayoutBuilder)constraints.get((Component)iterator.next());
		}
		for(Iterator iterator1 = list.iterator(); iterator1.hasNext();)
		{
			LayoutBuilder layoutbuilder1 = (LayoutBuilder)constraints.get((Component)iterator1.next());
		}
	}

	public final Dimension minimumLayoutSize(Container container)
	{
		return computeSize(false, container.getInsets());
	}

	private Dimension computeSize(boolean usePreferred, Insets insets)
	{
		Dimension size = new Dimension();
		// Sections sit side by side, so widths add and the height is that of the tallest section.
		// For example, sections 100x50 and 80x70 with margin 5 give 185x70 before insets.
		for(Iterator iterator = sections.entrySet().iterator(); iterator.hasNext();)
		{
			Dimension sectionSize = ((VerticalComponentStack)((Map.Entry)iterator.next()).getValue()).computeSize(usePreferred);
			size.height = Math.max(size.height, sectionSize.height);
			size.width += sectionSize.width;
		}

		// Margins only between sections, not after the last one
		for(Iterator sectionIterator = sections.values().iterator(); sectionIterator.hasNext();)
		{
			VerticalComponentStack section = (VerticalComponentStack)sectionIterator.next();
			if(!sectionIterator.hasNext())
				break;
			size.width += section.getMargin();
		}

		size.width += insets.left + insets.right;
		size.height += insets.top + insets.bottom;
		return size;
	}

	static Dimension sizeOf(boolean usePreferred, Component component)
	{
		if(usePreferred)
			return component.getPreferredSize();
		else
			return component.getMinimumSize();
	}

	public final Dimension preferredLayoutSize(Container container)
	{
		return computeSize(true, container.getInsets());
	}

	public final void addLayoutComponent(String s, Component component)
	{
	}

	public final void addLayoutComponent(Component component, Object obj)
	{
		// A constraint that is not a LayoutBuilder throws ClassCastException. The constraint is
		// kept for the linking and enabled checks during layout.
		getSection(((LayoutBuilder)obj).index).addChild(component);
		constraints.put(component, (LayoutBuilder)obj);
	}

	public final VerticalComponentStack getSection(int i)
	{
		// A new VerticalComponentStack with hgap and vgap is constructed on every call and handed
		// to SetUtils.putIfAbsent, together with the map and the boxed index.
		return (VerticalComponentStack)SetUtils.putIfAbsent(sections, Integers.valueOf(i), new VerticalComponentStack(hgap, vgap));
	}

	public final void removeLayoutComponent(Component component)
	{
		VerticalComponentStack section;
		// Stops at the first section whose removeChild returns true; the constraint is removed in
		// every case.
		for(Iterator iterator = sections.values().iterator(); iterator.hasNext();)
			if((section = (VerticalComponentStack)iterator.next()).removeChild(component))
				break;

		constraints.remove(component);
	}

	public final Dimension maximumLayoutSize(Container container)
	{
		// No upper bound: both dimensions are Integer.MAX_VALUE.
		return new Dimension(0x7fffffff, 0x7fffffff);
	}

	public final float getLayoutAlignmentX(Container container)
	{
		return 0.0F;
	}

	public final float getLayoutAlignmentY(Container container)
	{
		return 0.0F;
	}

	/**
	 * Nothing is cached here, so nothing needs clearing; sizes are recomputed on each call.
	 */
	public final void invalidateLayout(Container container)
	{
	}

	private final int hgap;
	private final int vgap;
	/**
	 * A TreeMap keyed by the boxed index, so iteration and placement follow ascending index.
	 */
	private final Map sections = new TreeMap();
	/**
	 * Maps each component to its LayoutBuilder. It is a HashMap, so the linked-component passes
	 * run in no fixed order.
	 */
	private final Map constraints;
}
