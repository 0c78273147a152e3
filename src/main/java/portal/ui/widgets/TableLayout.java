package portal.ui.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import portal.publishers.Operand;

import unnamed.SectionGridColumn;

/**
 * Grid shared by the sections of a PropertyGrid: each component goes into the column its section's
 * SectionGridColumn names, one row per component in that column. Columns past the first section's
 * column show only while both sections are shown.
 */
final class TableLayout implements LayoutManager2
{
    private final int hgap;
    private final int vgap;
    private final Map columns = new HashMap();
    private final LayoutPropertyListener propertyListener = new LayoutPropertyListener(this);
    private final LayoutRunner runner = new LayoutRunner(this);
    private boolean showBoth;
    private int firstColumn = Integer.MAX_VALUE;
    Container container;

    TableLayout(int hgap, int vgap)
    {
        this.hgap = hgap;
        this.vgap = vgap;
    }

    /**
     * Shows the second section's columns when both is true, and lays the container out again
     * whenever a published field value changes.
     */
    public final void setComponentValues(boolean both, Map primary, Map secondary)
    {
        this.showBoth = both;
        listen(primary);
        listen(secondary);
        if (this.container != null) layoutContainer(this.container);
    }

    private void listen(Map fields)
    {
        for (Iterator it = fields.values().iterator(); it.hasNext();)
        {
            Object value = it.next();
            if (value instanceof Operand)
            {
                ((Operand)value).removeListener(this.runner);
                ((Operand)value).addListener(this.runner);
            }
        }
    }

    public final void addLayoutComponent(Component comp, Object constraints)
    {
        int column = (constraints instanceof SectionGridColumn) ? ((SectionGridColumn)constraints).getColumn() : 0;
        this.columns.put(comp, Integer.valueOf(column));
        this.firstColumn = Math.min(this.firstColumn, column);
        comp.addPropertyChangeListener("preferredSize", this.propertyListener);
    }

    public final void addLayoutComponent(String name, Component comp)
    {
        addLayoutComponent(comp, null);
    }

    public final void removeLayoutComponent(Component comp)
    {
        this.columns.remove(comp);
        comp.removePropertyChangeListener("preferredSize", this.propertyListener);
    }

    private int columnOf(Component comp)
    {
        Integer column = (Integer)this.columns.get(comp);
        return column == null ? 0 : column.intValue();
    }

    /** Column widths (index 0..max column) and row heights from the preferred sizes. */
    private int[][] measure(Container parent)
    {
        this.container = parent;
        int maxColumn = 0;
        Component[] components = parent.getComponents();
        for (int i = 0; i < components.length; i++) maxColumn = Math.max(maxColumn, columnOf(components[i]));
        int[] widths = new int[maxColumn + 1];
        int[] rows = new int[maxColumn + 1];
        int[] heights = new int[components.length];
        for (int i = 0; i < components.length; i++)
        {
            int column = columnOf(components[i]);
            boolean shown = this.showBoth || column <= this.firstColumn;
            components[i].setVisible(shown);
            if (!shown) continue;
            Dimension size = components[i].getPreferredSize();
            widths[column] = Math.max(widths[column], size.width);
            int row = rows[column]++;
            heights[row] = Math.max(heights[row], size.height);
        }
        return new int[][] {widths, heights};
    }

    private Dimension size(Container parent)
    {
        int[][] measured = measure(parent);
        Insets insets = parent.getInsets();
        int width = insets.left + insets.right;
        for (int i = 0; i < measured[0].length; i++) if (measured[0][i] > 0) width += measured[0][i] + this.hgap;
        int height = insets.top + insets.bottom;
        for (int i = 0; i < measured[1].length; i++) if (measured[1][i] > 0) height += measured[1][i] + this.vgap;
        return new Dimension(width, height);
    }

    public final void layoutContainer(Container parent)
    {
        int[][] measured = measure(parent);
        Insets insets = parent.getInsets();
        int[] x = new int[measured[0].length];
        int left = insets.left;
        for (int i = 0; i < x.length; i++)
        {
            x[i] = left;
            if (measured[0][i] > 0) left += measured[0][i] + this.hgap;
        }
        int[] y = new int[measured[1].length];
        int top = insets.top;
        for (int i = 0; i < y.length; i++)
        {
            y[i] = top;
            if (measured[1][i] > 0) top += measured[1][i] + this.vgap;
        }
        int[] rows = new int[x.length];
        Component[] components = parent.getComponents();
        for (int i = 0; i < components.length; i++)
        {
            if (!components[i].isVisible()) continue;
            int column = columnOf(components[i]);
            int row = rows[column]++;
            components[i].setBounds(x[column], y[row], measured[0][column], measured[1][row]);
        }
    }

    public final Dimension preferredLayoutSize(Container parent)
    {
        return size(parent);
    }

    public final Dimension minimumLayoutSize(Container parent)
    {
        return size(parent);
    }

    public final Dimension maximumLayoutSize(Container target)
    {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public final float getLayoutAlignmentX(Container target)
    {
        return 0f;
    }

    public final float getLayoutAlignmentY(Container target)
    {
        return 0f;
    }

    public final void invalidateLayout(Container target)
    {
        this.container = target;
    }
}
