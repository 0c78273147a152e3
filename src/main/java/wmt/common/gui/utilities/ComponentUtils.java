/*
 * Applies listeners, fonts, tooltips and backgrounds to a whole component tree. Each of these
 * helpers first flattens the tree with getDescendants and then loops over the list, so it reaches
 * the given component as well as every nested child. Beside them sit helpers that clear a graphics
 * area, find the top-level Frame and run work on the Swing event dispatch thread.
 */
package wmt.common.gui.utilities;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import unnamed.TransactionManager;

/**
 * A set of utilities for cycling through component trees.
 */
public final class ComponentUtils
{
	/**
	 * Returns the tree in pre-order, starting with the component itself; a panel holding a nested
	 * panel with one button yields [panel, nested panel, button]. A component with no children
	 * gives a one-element list.
	 */
	public static List getDescendants(Component component)
	{
		List list = new ArrayList();
		collectDescendants(component, list);
		return list;
	}

	private static void collectDescendants(Component component, List list)
	{
		list.add(component);
		if (component instanceof Container)
		{
			Component[] components = ((Container)component).getComponents();
			for (int i = 0; i < components.length; i++)
			{
				collectDescendants(components[i], list);
			}
		}
	}

	/**
	 * Adds the listener once to each component in the tree, the root included; calling this twice
	 * registers it twice everywhere, since AWT keeps duplicate registrations.
	 */
	public static void addMouseListenerRecursively(Component component, MouseListener listener)
	{
		List descendants = getDescendants(component);
		for (Iterator i = descendants.iterator(); i.hasNext(); )
		{
			Component each = (Component)i.next();
			each.addMouseListener(listener);
		}
	}

	public static void addMouseMotionListenerRecursively(Component component, MouseMotionListener listener)
	{
		List descendants = getDescendants(component);
		for (Iterator i = descendants.iterator(); i.hasNext(); )
		{
			Component each = (Component)i.next();
			each.addMouseMotionListener(listener);
		}
	}

	public static void removeMouseListenerRecursively(Component component, MouseListener listener)
	{
		List descendants = getDescendants(component);
		for (Iterator i = descendants.iterator(); i.hasNext(); )
		{
			Component each = (Component)i.next();
			each.removeMouseListener(listener);
		}
	}

	/**
	 * Takes a JComponent, while the matching add method accepts any Component; the removal still
	 * walks every descendant.
	 */
	public static void removeMouseMotionListenerRecursively(JComponent component, MouseMotionListener listener)
	{
		List descendants = getDescendants(component);
		for (Iterator i = descendants.iterator(); i.hasNext(); )
		{
			Component each = (Component)i.next();
			each.removeMouseMotionListener(listener);
		}
	}

	public static void addKeyListenerRecursively(Component component, KeyListener listener)
	{
		List descendants = getDescendants(component);
		for (Iterator i = descendants.iterator(); i.hasNext(); )
		{
			Component each = (Component)i.next();
			each.addKeyListener(listener);
		}
	}

	public static void removeKeyListenerRecursively(JComponent component, KeyListener listener)
	{
		List descendants = getDescendants(component);
		for (Iterator i = descendants.iterator(); i.hasNext(); )
		{
			Component each = (Component)i.next();
			each.removeKeyListener(listener);
		}
	}

	public static void clearArea(Graphics2D graphics, Dimension dimension)
	{
		Composite current = graphics.getComposite();
		// The CLEAR rule makes each filled pixel fully transparent across the rectangle from the
		// origin to the given size. The previous composite is restored afterwards so later
		// painting blends normally.
		graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0f));
		graphics.fill(new Rectangle2D.Double(0, 0, dimension.getWidth(), dimension.getHeight()));
		graphics.setComposite(current);
	}

	public static Frame getFrame(Component component)
	{
		// Climbs to the topmost ancestor. The assertion runs only when assertions are enabled;
		// otherwise a top that is not a Frame fails on the cast with a ClassCastException.
		while (component.getParent() != null)
		{
			component = component.getParent();
		}
		assert component instanceof Frame : "" + component + " is not a Frame";
		return (Frame) component;
	}

	public static void setFontRecursively(JComponent component, Font font)
	{
		List descendants = getDescendants(component);
		for (Iterator i = descendants.iterator(); i.hasNext(); )
		{
			Component each = (Component)i.next();
			// Keeps each component's own style, so a bold label stays bold while taking the family
			// and size of the given font.
			each.setFont(font.deriveFont(each.getFont().getStyle()));
		}
	}

	public static void runOnEventDispatchThread(Runnable runnable)
	{
		// Runs inline when already on the dispatch thread or when TransactionManager reports the
		// dispatch check as disabled; otherwise the runnable is queued and this returns before it
		// executes.
		if (SwingUtilities.isEventDispatchThread() || TransactionManager.isDispatchCheckDisabled())
		{
			runnable.run();
		}
		else
		{
			SwingUtilities.invokeLater(runnable);
		}
	}

	public static void setToolTipRecursively(JComponent component, String tooltip)
	{
		component.setToolTipText(tooltip);
		List descendants = getDescendants(component);
		for (Iterator i = descendants.iterator(); i.hasNext(); )
		{
			Component each = (Component)i.next();
			if (each instanceof JComponent)
			{
				JComponent comp = (JComponent)each;
				comp.setToolTipText(tooltip);
			}
		}
	}

	public static void setBackgroundRecursively(JComponent component, Color background)
	{
		List descendants = getDescendants(component);
		for (Iterator i = descendants.iterator(); i.hasNext(); )
		{
			Component each = (Component)i.next();
			if (each instanceof JComponent)
			{
				JComponent comp = (JComponent)each;
				comp.setBackground(background);
			}
		}
	}
}
