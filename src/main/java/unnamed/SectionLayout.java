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

/**
 * Lays components out in columns (sections) ordered by index, each stacking its children
 * vertically; components can be linked so they share a height and vertical position.
 */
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
		Dimension dimension = container.getSize();
		Dimension dimension1 = preferredLayoutSize(container);
		// Preferred sizes are used only when the container fits the whole preferred layout;
		// otherwise every component drops to its minimum size.
		boolean flag = dimension.width >= dimension1.width && dimension.height >= dimension1.height;
		Component acomponent[];
		int i = (acomponent = container.getComponents()).length;
		for(int j = 0; j < i; j++)
			acomponent[j].setSize(sizeOf(flag, acomponent[j]));

		Insets insets;
		int k = dimension.height - (insets = container.getInsets()).top - insets.bottom;
		int l = dimension.width - insets.left - insets.right;
		Point point = new Point(insets.left, 0);
		Map.Entry entry;
		VerticalComponentStack h1;
		// Sizes every section once before any is placed.
		for(Iterator iterator = sections.entrySet().iterator(); iterator.hasNext(); ((VerticalComponentStack)(h1 = ((VerticalComponentStack) (((Map.Entry) (entry = (Map.Entry)iterator.next())).getValue())))).computeSize(flag)) {}
		// Spare width is split equally among the gaps after visible sections except the last; a
		// negative remainder gives no extra gap.
		int i1 = gapShare(l - (flag ? dimension1 : dimension).width);
		for(Iterator iterator1 = sections.entrySet().iterator(); iterator1.hasNext();)
		{
			VerticalComponentStack h;
			Dimension dimension2 = (h = (VerticalComponentStack)(entry = (Map.Entry)iterator1.next()).getValue()).computeSize(flag);
			if((i = k - dimension2.height) > 0)
				adjustSection(i, h.getChildren());
			Component component;
			// All children take the section width, keeping their own heights.
			for(Iterator iterator2 = h.getChildren().iterator(); iterator2.hasNext(); component.setSize(dimension2.width, component.getHeight()))
				component = (Component)iterator2.next();

			// Leftover vertical space of this section, spread by placeSection.
			float f = k - sectionHeight(h);
			point.y = insets.top;
			placeSection(h, point, f);
			point.x += dimension2.width + h.getMargin();
			if(h.isVisible())
				point.x += i1;
		}

		Map.Entry entry1;
		// A linked component takes the vertical position of the one it is linked to, keeping its
		// own horizontal position.
		for(Iterator iterator3 = constraints.entrySet().iterator(); iterator3.hasNext();)
			if(((LayoutBuilder)(entry1 = (Map.Entry)iterator3.next()).getValue()).component != null)
			{
				((Component)entry1.getKey()).setLocation(((Component)entry1.getKey()).getX(), ((LayoutBuilder)entry1.getValue()).component.getY());
			}

		container.repaint();
	}

	private float sectionHeight(VerticalComponentStack h)
	{
		// Spacing lies only between children, so n children add n-1 spacings.
		float f = h.getSpacing() * (h.getChildren().size() - 1);
		for(Iterator iterator = h.getChildren().iterator(); iterator.hasNext();)
		{
			Component component = (Component)iterator.next();
			f += componentHeight(component);
		}

		return f;
	}

	private int gapShare(int i)
	{
		if(i < 0)
			return 0;
		int j = 0;
		List list;
		// The last section gets no trailing gap, so it is left out of the count.
		if(!(list = new ArrayList(sections.values())).isEmpty())
			list.remove(list.size() - 1);
		VerticalComponentStack h1;
		for(Iterator iterator = list.iterator(); iterator.hasNext();)
			if((h1 = (VerticalComponentStack)iterator.next()).isVisible())
				j++;

		if(j == 0)
			return 0;
		return i / j;
	}

	// Linked components take the height of the tallest one among them.
	private int componentHeight(Component component)
	{
		int i = component.getHeight();
		Set set = new HashSet();
		for(Iterator iterator = constraints.entrySet().iterator(); iterator.hasNext();)
		{
			Map.Entry entry;
			if(((LayoutBuilder)(entry = (Map.Entry)iterator.next()).getValue()).component != null)
				if(entry.getKey() == component)
					set.add(((LayoutBuilder)entry.getValue()).component);
				else
				if(((LayoutBuilder)entry.getValue()).component == component)
					set.add(entry.getKey());
		}

		for(Iterator iterator1 = set.iterator(); iterator1.hasNext();)
		{
			Component component2 = (Component)iterator1.next();
			i = Math.max(component2.getHeight(), i);
		}

		return i;
	}

	/**
	 * With no enabled child, children are packed from the top; a lone enabled child is centred;
	 * otherwise the leftover space is shared between children.
	 */
	private void placeSection(VerticalComponentStack h, Point point, float f)
	{
		List list = h.getChildren();
		int j = 0;
		for(Iterator iterator = list.iterator(); iterator.hasNext();)
			if(((LayoutBuilder)constraints.get((Component)iterator.next())).enabled)
				j++;
		float f1 = VerticalComponentStack.spreadExtraSpace(h, f, j);
		int k = h.getChildren().size();
		for(Iterator iterator1 = h.getChildren().iterator(); iterator1.hasNext();)
		{
			Component component = (Component)iterator1.next();
			LayoutBuilder layoutbuilder = (LayoutBuilder)constraints.get(component);
			Component component1 = component;
			if(j == 0)
			{
				component1.setLocation(point);
				point.y += componentHeight(component1) + h.getSpacing();
			} else
			if(k == 1 && layoutbuilder.enabled)
			{
				point.y += f / 2.0F;
				component1.setLocation(point);
			} else
			{
				component1.setLocation(point);
				point.y += f1 + (float)componentHeight(component1) + h.getSpacing();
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

	/**
	 * Width sums all sections, height is the tallest section; insets are added on both axes.
	 */
	private Dimension computeSize(boolean flag, Insets insets)
	{
		Dimension dimension = new Dimension();
		for(Iterator iterator = sections.entrySet().iterator(); iterator.hasNext();)
		{
			Dimension dimension1 = ((VerticalComponentStack)((Map.Entry)iterator.next()).getValue()).computeSize(flag);
			dimension.height = Math.max(dimension.height, dimension1.height);
			dimension.width += dimension1.width;
		}

		// Margins only between sections, not after the last one
		for(Iterator iterator1 = sections.values().iterator(); iterator1.hasNext();)
		{
			VerticalComponentStack h = (VerticalComponentStack)iterator1.next();
			if(!iterator1.hasNext())
				break;
			dimension.width += h.getMargin();
		}

		dimension.width += insets.left + insets.right;
		dimension.height += insets.top + insets.bottom;
		return dimension;
	}

	static Dimension sizeOf(boolean flag, Component component)
	{
		if(flag)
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

	/**
	 * The constraint must be a LayoutBuilder; its index chooses the section, created when absent.
	 */
	public final void addLayoutComponent(Component component, Object obj)
	{
		getSection(((LayoutBuilder)obj).index).addChild(component);
		constraints.put(component, (LayoutBuilder)obj);
	}

	public final VerticalComponentStack getSection(int i)
	{
		return (VerticalComponentStack)SetUtils.putIfAbsent(sections, Integers.valueOf(i), new VerticalComponentStack(hgap, vgap));
	}

	public final void removeLayoutComponent(Component component)
	{
		VerticalComponentStack h;
		// A component sits in at most one section, so the search stops at the first removal.
		for(Iterator iterator = sections.values().iterator(); iterator.hasNext();)
			if((h = (VerticalComponentStack)iterator.next()).removeChild(component))
				break;

		constraints.remove(component);
	}

	public final Dimension maximumLayoutSize(Container container)
	{
		// Places no upper bound on the container size.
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

	public final void invalidateLayout(Container container)
	{
	}

	private final int hgap;
	private final int vgap;
	private final Map sections = new TreeMap();
	private final Map constraints;
}
