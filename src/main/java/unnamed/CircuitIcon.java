package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

import wmt.common.framework.PhysicalLocation;
import wmt.common.framework.SignalType;

/**
 * Creates an icon that shows a set of locations of one container.
 */
final class CircuitIcon implements Icon
{
    private static final Color lineColor= Color.BLACK;
    private static final Color highlightColor= Color.WHITE;
    private static final Color dimColor= new Color( 102, 102, 102);
    private static final Color clearColor= new Color( 0, 0, 0, 0);
    private static final Font labelFont= new Font( AttributeKeys.ICON_FONT.resolve( false, new String[ 0]), Font.PLAIN, 10);

    /** The locations shown by this icon. */
    private final Set entries;
    private int offsetX;
    private int offsetY;
    private final IconLayout layout;

    final String label;
    private final IntegerSetTracker counter;
    private final int iconHeight;

    /**
     * Creates the icon for the given locations, which must all share one
     * container.
     * 
     * @param entries The locations to show.
     */
    CircuitIcon( Set entries)
    {
        super();

        // The set is copied, so later changes to the caller's set are not seen.
        this.entries= new HashSet( entries);
        counter= buildCounter();
        // The counter is built before the non-empty assert, so an empty set reaches next() and
        // throws without assertions enabled.
        assert entries.size() > 0;

        PhysicalLocation first= (PhysicalLocation) this.entries.iterator().next();
        TerminalType container= first.getContainer();
        assert allSameType( this.entries, container);

        layout= new IconLayout( this, container);
        label= buildLabel();
        // Five pixels per row plus one for the top line, with at least two rows; for example, a
        // limit of 3 gives 16.
        iconHeight= 1 + Math.max( layout.getLimit(), 2) * 5;
    }

    /**
     * Builds the label from the distinct short labels, or an empty label for
     * an IDU container.
     */
    private String buildLabel()
    {
        List list= new ArrayList( entries);
        Collections.sort( list);
        List labels= new ArrayList();
        for( int i= 0; i < list.size(); i++)
        {
            PhysicalLocation location= (PhysicalLocation) list.get( i);
            String s= location.getShortLabel();

            // Any IDU location makes the whole label empty, even after other labels were
            // collected.
            if( location.getContainer().isIdu())
                return "";
            if( !labels.contains( s))
                labels.add( s);
        }

        // At most two distinct labels are expected, joined by a comma as in "A,B".
        assert (labels.size() <= 2);
        StringBuffer result= new StringBuffer();
        for( int i= 0; i < labels.size(); i++)
        {
            String label= (String) labels.get( i);
            if( i > 0)
                result.append( ",");
            result.append( label);
        }

        return result.toString();
    }

    /**
     * Collects the location indexes by signal type.
     */
    private IntegerSetTracker buildCounter()
    {
        IntegerSetTracker counter= new IntegerSetTracker( this);

        for( Iterator i= entries.iterator(); i.hasNext();)
        {
            PhysicalLocation location= (PhysicalLocation) i.next();
            if( location.getType() == SignalType.sessionType)
                counter.addFirst( location.getIndex());
            else if( location.getType() == SignalType.altSessionType)
            {
                // An alt session counts as a session and also adds an arrow to the counter; at
                // most two are allowed.
                counter.addFirst( location.getIndex());
                counter.increment();
            }
            else if( location.getType() == SignalType.framingType)
                counter.addSecond( location.getIndex());
            else if( location.getType() == SignalType.codecType)
                counter.addThird( location.getIndex());
            else
                assert false;
        }

        assert counter.getCounter() <= 2;
        return counter;
    }

    /**
     * @param c The component.
     * @param g The drawing context.
     * @param w The x coordinate.
     * @param h The y coordinate.
     */
    public final void paintIcon( Component c, Graphics g, int w, int h)
    {
        this.offsetX= w;
        this.offsetY= h;
        final Graphics graphics= g;
        final CircuitIcon check= this;

        // Bars are drawn without antialiasing for crisp edges; it is switched on only for the
        // text.
        setAntialiasing( g, false);

        // 1) border
        check.fillRectAt( graphics, clearColor, 0, 0, 124, iconHeight);
        check.fillRectAt( graphics, lineColor, 24, 0, 70, iconHeight);

        // 2) bundle
        for( int i= 1; i <= check.layout.getCapacity(); i++)
        {
            boolean active= check.counter.containsFirst( i);
            int count= check.layout.getCapacity();
            assert i >= 1 && i <= count : i + " " + check.layout.getDescription();
            // Three bars per row of 20 px. Because of (i+2)%3, i=1 goes to column 0 and i=3 to
            // column 2; the last bar is forced right.
            int row= (i - 1) / 3;
            int column= (i + 2) % 3;
            // the last bar always takes the right-hand column
            if( i == count)
                column= 2;
            check.fillRectColored( graphics, active, 25 + column * 20, 1 + row * 5, 19, 4);
        }

        // 3) fiber
        for( int i= 1; i <= check.layout.getStep(); i++)
        {
            check.fillRectColored( graphics, check.counter.containsThird( i), 25,
                1 + (check.layout.getLimit() - 1) * 5, 39, 4);
        }

        // 4) cluster
        for( int i= 1; i <= check.layout.getStride(); i++)
            check.fillRectColored( graphics, check.counter.containsSecond( i), 85, 1 + (i - 1) * 10, 8, 9);

        // 5) arrows
        if( check.counter.getCounter() > 0)
            check.fillRectAt( graphics, lineColor, 94, 5, 10, 1);
        // One arrow per counted alt session, spaced 11 px apart, with a white inner drawn over a
        // black outer.
        for( int i= 1; i <= check.counter.getCounter(); i++)
        {
            check.fillTriangle( 104 + 11 * (i - 1), 5, 5, graphics, lineColor);
            check.fillTriangle( 104 + 11 * (i - 1), 5, 4, graphics, highlightColor);
        }

        // label
        setAntialiasing( g, true);
        graphics.setColor( lineColor);
        graphics.setFont( labelFont);

        Graphics2D g2d= (Graphics2D) graphics;
        FontMetrics fm= g2d.getFontMetrics( labelFont);
        // The font height is used as the ascent to centre the text vertically.
        int ascent= fm.getHeight();
        int x= check.offsetX + 4;
        int y= check.offsetY + check.getIconHeight() / 2 + ascent / 2;
        graphics.drawString( check.label, x, y);
    }

    public final int getIconWidth()
    {
        return 124;
    }

    public final int getIconHeight()
    {
        return iconHeight;
    }

    /**
     * @param g The drawing context.
     * @param aliased If this is turned on/off.
     */
    private static void setAntialiasing( Graphics g, boolean aliased)
    {
        ((Graphics2D) g).setRenderingHint( RenderingHints.KEY_ANTIALIASING,
            aliased ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    /**
     * @param g The drawing context to use.
     * @param active If this bar is filled.
     * @param x X value.
     * @param y Y value.
     * @param w The width.
     * @param h The height.
     */
    private void fillRectColored( Graphics g, boolean active, int x, int y, int w, int h)
    {
        fillRectAt( g, active ? highlightColor : dimColor, x, y, w, h);
    }

    /**
     * Fills rectangle at default offset with provided color and coords.
     * Accounts for offsets.
     * 
     * @param g The Graphics to draw on.
     * @param c The color to apply.
     * @param x The X coordinate origin.
     * @param y The Y coordinate origin.
     * @param w The width of the rectangle in pixels.
     * @param h The height of the rectangle in pixels.
     */
    private void fillRectAt( Graphics g, Color c, int x, int y, int w, int h)
    {
        g.setColor( c);
        g.fillRect( x + this.offsetX, y + this.offsetY, w, h);
    }

    /**
     * Draws one fletching at the provided position.
     * 
     * @param x The X point to start the arrow.
     * @param y The target Y value.
     * @param w The arrow width value.
     * @param g The drawing context.
     */
    private void fillTriangle( int x, int y, int w, Graphics g, Color c)
    {
        g.setColor( c);
        // This is a diamond around y=5, drawn twice with a 1 px upward shift to thicken it.
        Polygon poly= new Polygon( new int[]{x - w, x, x + w, x, x - w}, new int[]{5, 5 - w, 5, 5 + w, 5}, 5);
        poly.translate( offsetX, offsetY);
        g.fillPolygon( poly);
        poly.translate( 0, -1);
        g.fillPolygon( poly);
    }

    /**
     * Ensures all matched the specified container.
     */
    private static boolean allSameType( Set set, TerminalType container)
    {
        boolean result= true;
        for( Iterator i= set.iterator(); i.hasNext();)
        {
            PhysicalLocation location= (PhysicalLocation) i.next();
            if( location.getContainer() != container)
            {
                result= false;
                break;
            }
        }

        return result;
    }
}
