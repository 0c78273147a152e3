/*
 * One end of a DuplexLink inside a RowLayout. The constructor registers the link with the layout,
 * the position and offset methods forward to the layout, and nextNode walks to the link's other
 * end.
 */
package unnamed;

import java.awt.Point;

public final class NodeLink {
    final RowLayout layout;
    private static final boolean assertionsDisabled;
    private DuplexLink current;
    
    public NodeLink(DuplexLink link, RowLayout rowLayout) {
        current = link;
        layout = rowLayout;
        layout.addLink(current);
    }
    
    public final boolean isActive() {
        return layout.isSelected();
    }
    
    public final void advance() {
        layout.setCompact();
    }
    
    public final Point currentPoint() {
        return layout.getOffsetPoint();
    }
    
    public final int indexOf() {
        return layout.positionOf(current);
    }
    
    public final void setIndex(int i) {
        layout.setOffsetX(i);
    }
    
    public final void adjust(int i) {
        layout.setOffsetY(i);
    }
    
    public final NodeLink nextNode() {
        NodeLink node;
        // Ends are matched by identity. A node that is neither end fails the assertion only when
        // assertions are on; otherwise it gets the first end.
        if (this == current.first)
            node = current.second;
        else {
            if (!(assertionsDisabled || this == current.second))
                throw new AssertionError();
            node = current.first;
        }
        return node;
    }
    
    static {
        // The assertion switch is read from DuplexLink's class, not this one.
        assertionsDisabled = !DuplexLink.class.desiredAssertionStatus();
    }
}
