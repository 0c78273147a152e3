/*
 * Builds a bordered legend panel: a title label followed by one entry per ring style, each a
 * colour swatch with the style's name. Entries are kept in a TreeMap keyed by the style's ordinal,
 * so they appear in ascending ordinal order whatever order addEntry is called in. A second style
 * with the same ordinal replaces the first. Each addEntry call clears and re-adds every component,
 * laying the entries out in a column or a row according to the orientation fixed at construction.
 */
package wmt.common.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import unnamed.AttributeKeys;
import unnamed.IntegerUtils;
import wmt.common.gui.utilities.GridBagBuilder;

public final class LegendPanel
{

    private static int nextId = 0;

    public static int defaultStyle = 1;

    private final JPanel panel;

    public LegendPanel (int orientation)
    {
        this.orientation = orientation;
        panel = new JPanel (new GridBagLayout ());
        panel.setBorder
                (BorderFactory.createCompoundBorder
                 (BorderFactory.createEtchedBorder (),
                  BorderFactory.createEmptyBorder (6, 6, 6, 6)));
    }

    private final Map entries = new TreeMap ();

    private final int orientation;

    public void addEntry (RingStyle style)
    {
        JPanel entryPanel = new JPanel (new GridBagLayout ());
        JPanel swatch = new JPanel ();
        // The swatch is a 12-pixel square with a black outline, filled with the style's colour.
        swatch.setMinimumSize (new Dimension (12, 12));
        swatch.setBackground (style.getColor ());
        swatch.setBorder (BorderFactory.createLineBorder (Color.BLACK));

        entryPanel.add
                (swatch, new GridBagBuilder (0, 0, (byte) 0).fill ().build ());
        // The name label sits 3 pixels to the right of the swatch and takes any extra width.
        entryPanel.add
                (new JLabel (style.getName ()),
                 new GridBagBuilder (1, 0, (byte) 0).insets (new Insets (0, 3, 0, 0)).growHorizontally ().build ());

        entries.put (IntegerUtils.boxInteger (style.getOrdinal ()), entryPanel);

        rebuild ();
    }

    private void rebuild ()
    {
        JPanel p = panel;

        // All children are removed before re-adding, so entries are not duplicated across
        // rebuilds.
        p.removeAll ();
        JLabel legendLabel = new JLabel (AttributeKeys.LEGEND_TITLE.format (false, new String[0]));
        p.add (legendLabel,
               GridBagBuilder.create (0, 0, 1, 1, 0, 0,
                                      GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.NONE,
                                      new Insets (0, 0, 0, 12)));
        // orientation 0 stacks the entries in one column, any other value in one row
        if (orientation == 0)
        {
            // In a column, entries start at row 1, below the title in row 0.
            int row = 1;
            for (Iterator it = entries.values ().iterator (); it.hasNext (); )
            {
                JPanel entry = (JPanel) it.next ();
                p.add (entry,
                       new GridBagBuilder (0, row++, (byte) 0)
                               .insets (new Insets (0, 0, 0, 0)).build ());
            }
        }
        else
        {
            // In a row, entries start at column 1 beside the title, each 8 pixels from its left
            // neighbour.
            int col = 1;
            for (Iterator it = entries.values ().iterator (); it.hasNext (); )
            {
                JPanel entry = (JPanel) it.next ();
                p.add (entry,
                       new GridBagBuilder (col++, 0, (byte) 0)
                               .insets (new Insets (0, 8, 0, 0)).build ());
            }
        }
        // revalidate makes the layout recompute after the children have changed.
        panel.revalidate ();
    }

    public JComponent getComponent ()
    {
        return (panel);
    }

}
