package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Defines an "overlay" layout whereby every child component of an associated {@link Container}
 * is sized to match the size of the enclosing {@link Container}'s size.
 */
public final class FillLayout
    implements LayoutManager
{
	/**
	 * Add the specified component to the layout.
	 * Does nothing since every child component is sized to match the
	 * parent containers size.
	 */
	public void addLayoutComponent(String s, Component component) {

	}

	/**
	 * Remove the specified component from the layout.
	 * Does nothing since every child component is sized to match the
	 * parent containers size.
	 */
	public void removeLayoutComponent(Component component) {

	}

	/**
	 * Size each top level component to match the size of the parent component.
	 */
	public void layoutContainer(Container parent){
        // Every child gets the full parent area at the origin, so children overlap and the topmost
        // painted one covers the rest.
        Rectangle bounds = new Rectangle(new Point(0,0), parent.getSize());
        Component[] children = parent.getComponents();
        // Order of iteration does not matter since all bounds are identical.
        for (int index = children.length-1; index >= 0;  index--) {
            children[index].setBounds(bounds);
        }
    }

    /**	
     * Uses the minimum size of the last component.
     */
    public Dimension minimumLayoutSize(Container parent) {
        int size = parent.getComponentCount();
        // An empty container reports a zero size.
        if (size == 0) {
            return new Dimension(0,0);
        }
        else {
            // Only the last child is consulted; larger sizes of other children are ignored.
            Component child = parent.getComponent(size-1);
            return child.getMinimumSize();
        }
    }

    /**	
     * Uses the preferred size of the last component.
     */
    public Dimension preferredLayoutSize(Container parent) {
        int size = parent.getComponentCount();
        if (size == 0) {
            return new Dimension(0,0);
        }
        else {
            // Same rule as the minimum size, so other children may be clipped.
            Component child = parent.getComponent(size-1);
            return child.getPreferredSize();
        }
    } 
}
