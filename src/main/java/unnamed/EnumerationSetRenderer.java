/*
 * Renders a table cell that holds a set of ComponentSummary items as a row of icons, built by
 * IconRowPanel with a fixed icon size and item limit. The background follows the table's selection
 * colour or the striped row background from the base class, and the border changes with focus. An
 * accessible description lists each item's name and then one empty-entry text for each unused slot
 * up to the limit.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;

import wmt.common.framework.ComponentSummary;
import wmt.common.framework.IconItem;
import wmt.common.gui.utilities.IconRowPanel;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class EnumerationSetRenderer extends StripedCellRenderer {

    private final int minExpectedItemOccurrence;
    private final int maxItems;
    private final Dimension iconSize;
    private final Border idleBorder;
    private final Border selectedBorder;

    /**
     * Sizes every icon slot to the largest of the example's child icons; the item limit passed on
     * is 5.
     */
    public EnumerationSetRenderer(IconItem example, int maxItems_) {
        this(
            maxIconSize(example.getChildrenArray()), 5, 1, 1, 2, 0, 1
        );
    }

    /**
     * Takes the largest width and the largest height separately, so icons of 16x8 and 8x16 give
     * 16x16; an empty array gives 0x0.
     */
    static Dimension maxIconSize(ComponentSummary componentSummaries[]) {
        Dimension largestSoFar = new Dimension(0, 0);
        for (int i = 0; i < componentSummaries.length; i++) {
            ComponentSummary summary = componentSummaries[i];
            Icon icon = summary.getIcon();
            largestSoFar = new Dimension(Math.max(largestSoFar.width, icon.getIconWidth()),
                Math.max(largestSoFar.height, icon.getIconHeight()));
        }

        return largestSoFar;
    }

    public EnumerationSetRenderer(Dimension iconSize_, int maxExpected, int minExpectedTimes_, int top,
                                  int horizontalSpacing, int gridDisplacement_, int maxTimes_) {
        iconSize = iconSize_;
        minExpectedItemOccurrence = 1;
        maxItems = maxExpected;
        idleBorder = BorderFactory.createEmptyBorder(1, 2, 1, 0);
        Border lineBorder = BorderFactory.createLineBorder(PortalLookAndFeel.getColor("PrimaryTwo"), 1);
        // Unfocused cells get a plain inset of 1, 2, 1, 0 pixels; focused cells get a 1-pixel line
        // in the look-and-feel colour PrimaryTwo around an inner inset of 0 top, 1 left, 0 bottom
        // and 0 right, because Math.max raises the -1 to 0.
        Border compoundBorder = BorderFactory.createCompoundBorder(lineBorder,
                BorderFactory.createEmptyBorder(Math.max(0, 0), Math.max(0, 1),
                        Math.max(0, 0), Math.max(0, -1)));
        selectedBorder = compoundBorder;
    }

    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean focused, int rowPosition, int columnPosition) {
        // A List value is turned into an array first, so a cell may hold either a List or an array
        // of ComponentSummary.
        if (value instanceof List) {
            value = ((List) value).toArray(new ComponentSummary[0]);
        }
        ComponentSummary componentSummaries[] = (ComponentSummary[]) value;
        JComponent iconRow = new IconRowPanel().buildPanel(componentSummaries, iconSize, maxItems, minExpectedItemOccurrence);
        int rowToUse = rowPosition;
        JTable tableToUse = table;
        // Selected cells take the table's selection background; other cells take the base class's
        // backgroundFor colour for their row.
        iconRow.setBackground(isSelected ? tableToUse.getSelectionBackground()
                : backgroundFor(rowToUse, tableToUse));
        if (focused) {
            iconRow.setBorder(selectedBorder);
        } else {
            iconRow.setBorder(idleBorder);
        }
        AccessibleContext accessibleContext = iconRow.getAccessibleContext();
        int tmp = maxItems;
        String description = "EnumerationSet";
        Object valueObject = value;
        ComponentSummary componentSummaries1[] = (ComponentSummary[]) valueObject;
        int count = 0;
        // Each item's name is appended followed by a space: items A and B with a limit of 5 give
        // "EnumerationSetA B " followed by three empty-entry texts.
        if (componentSummaries1 != null && componentSummaries1.length > 0) {
            for (int i1 = 0; i1 < componentSummaries1.length; i1++) {
                count++;
                description = new StringBuffer().append(description).append(componentSummaries1[i1].getName()).append(" ")
                    .toString();
            }

        }
        // Pad the description with an entry for each unused slot
        for (int i1 = count; i1 < tmp; i1++) {
            description = new StringBuffer().append(description).append(Messages.EMPTY_ENTRY.format(false, new String[0])).append(" ")
                .toString();
        }

        accessibleContext.setAccessibleDescription(description);
        return (Component) iconRow;
    }

}
