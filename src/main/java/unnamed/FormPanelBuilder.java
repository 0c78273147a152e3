/*
 * Builds a white GridBagLayout statistics panel from a ChartBuilder's sections. Each section
 * becomes a block three columns wide, and channels that share a label across sections merge into
 * one row group, whose item styles become row labels in column 0. Each matching channel item gets
 * a StatisticsPanel whose three labels fill its block; refresh pushes an interval to every panel
 * and then renormalises each weight group. The constructor order matters: layoutGroups must fill
 * groups and sections before the label and field passes read them.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import wmt.common.components.RingStyle;
import wmt.common.gui.utilities.ComponentUtils;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class FormPanelBuilder
    implements ItemPanel
{
    private final JPanel panel;
    /**
     * Holds the sections with at least one non-empty channel, in input order; each section takes
     * three grid columns.
     */
    private final List sections;
    /**
     * Holds one row group per distinct channel label, with null counting as a label, in first-seen
     * order.
     */
    private final List groups;
    /**
     * Holds every StatisticsPanel created, each one updated on refresh.
     */
    private final List editors;
    /**
     * Holds one WeightGroup per pair of section and group.
     */
    private final List weightGroups;
    private final RowWindow model;
    /**
     * These give three pixels of left inset; firstRowInsets also adds three on top for group
     * headers.
     */
    private static final Insets labelInsets = new Insets(0, 3, 0, 0);
    private static final Insets firstRowInsets = new Insets(3, 3, 0, 0);
    private static final Insets valueInsets = new Insets(0, 3, 0, 0);

    public FormPanelBuilder(ChartBuilder builder)
    {
        sections = new ArrayList();
        groups = new ArrayList();
        panel = new JPanel(new GridBagLayout());
        editors = new ArrayList();
        weightGroups = new ArrayList();
        model = builder.getHost();
        panel.setBackground(Color.WHITE);
        layoutGroups(builder.getSections());
        buildGroupLabels();
        buildFieldRows();
        ComponentUtils.setFontRecursively(panel, PortalLookAndFeel.getDefaultStyle());
    }

    /**
     * Updates the editors before the weights so each WeightGroup sums freshly updated last values.
     */
    public final void refresh(Interval interval)
    {
        Iterator editorIt = editors.iterator();
        do
        {
            if (!editorIt.hasNext())
                break;
            StatisticsPanel editor = (StatisticsPanel)editorIt.next();
            editor.update(interval);
        } while (true);
        for (Iterator groupIt = weightGroups.iterator();groupIt.hasNext();((WeightGroup)groupIt.next()).normalizeWeights());
    }

    // collects the sections with at least one non-empty channel and merges their channels into groups by label
    private void layoutGroups(List sectionList)
    {
        for (Iterator sectionIt = sectionList.iterator();sectionIt.hasNext();)
        {
            ChartSection section = (ChartSection)sectionIt.next();
            boolean hasItems = false;
            for (Iterator channelIt = section.getItems().iterator();channelIt.hasNext();)
            {
                Channel channel = (Channel)channelIt.next();
                // An empty channel neither creates a group nor counts towards keeping its section.
                if (channel.getItems().isEmpty())
                    continue;
                hasItems = true;
                NamedEntries group = null;
                for (Iterator groupIt = groups.iterator();groupIt.hasNext();)
                {
                    NamedEntries candidate = (NamedEntries)groupIt.next();
                    // Label matching is null-safe, so all unlabelled channels share one group.
                    if (Preconditions.equalsNullSafe(candidate.getName(), channel.getLabel()))
                    {
                        group = candidate;
                        break;
                    }
                }

                if (group == null)
                {
                    group = new NamedEntries(channel.getLabel());
                    groups.add(group);
                }
                for (Iterator itemIt = channel.getItems().iterator();itemIt.hasNext();)
                {
                    ChannelItem item = (ChannelItem)itemIt.next();
                    // Styles go in through addListener and units through setValue; the later
                    // passes read the styles from getValues and the unit strings from
                    // getListeners.
                    group.addListener(item.getStyle());
                    setRowValue(group, 0, item.getFirstFormat());
                    setRowValue(group, 1, item.getSecondFormat());
                    setRowValue(group, 2, item.getOptionalFormat());
                }

            }

            if (hasItems)
                sections.add(section);
        }

    }

    /**
     * A missing format leaves that unit slot as it was.
     */
    private static void setRowValue(NamedEntries group, int index, ScaledFormatter formatter)
    {
        if (formatter == null)
            return;
        else
            group.setValue(index, formatter.getUnit());
        return;
    }

    /**
     * Lays out the row-label column, starting at row 1 because row 0 holds the section headers. A
     * named group takes a header row spanning all section columns; the next row is for units, the
     * one after is blank, and then there is one row per style. Example: with two sections and one
     * named group of three styles, the header sits at row 1 spanning six columns, the styles at
     * rows 4 to 6, and the spacer at column 7, row 7.
     */
    private void buildGroupLabels()
    {
        int row = 1;
        for (Iterator groupIt = groups.iterator();groupIt.hasNext();)
        {
            NamedEntries group = (NamedEntries)groupIt.next();
            if (group.getName() != null)
            {
                panel.add(createHeaderLabel(group.getName(), TitledHeaderLabel.GRAY_TEXT, TitledHeaderLabel.SHADOW_COLOR), (new GridBagBuilder(1, row, (byte)0)).setSpan(sections.size() * 3, 1).setInsets(firstRowInsets).fillHorizontal().getConstraints());
                row++;
            }
            row += 2;
            for (Iterator styleIt = group.getValues().iterator();styleIt.hasNext();)
            {
                RingStyle style = (RingStyle)styleIt.next();
                panel.add(new JLabel(style.getName()), (new GridBagBuilder(0, row, (byte)0)).getConstraints());
                row++;
            }

        }

        // The spacer sits right of the last section column, below the last row, and takes up the
        // spare width.
        panel.add(new SpacerPanel(), (new GridBagBuilder(sections.size() * 3 + 1, row, (byte)0)).fillHorizontalExpand().getConstraints());
    }

    /**
     * Must repeat the row arithmetic of buildGroupLabels exactly, or values drift away from their
     * style labels; it restarts at row 1 for each section and advances the same way per group
     * whether or not the section has a matching channel.
     */
    private void buildFieldRows()
    {
        int column = 1;
        for (Iterator sectionIt = sections.iterator();sectionIt.hasNext();)
        {
            ChartSection section = (ChartSection)sectionIt.next();
            panel.add(createHeaderLabel(section.getName(), VerticalLabel.textColor, VerticalLabel.backgroundColor), (new GridBagBuilder(column, 0, (byte)0)).setSpan(3, 1).setInsets(labelInsets).fillHorizontal().getConstraints());
            int row = 1;
            for (Iterator groupIt = groups.iterator();groupIt.hasNext();)
            {
                NamedEntries group = (NamedEntries)groupIt.next();
                Channel channel = null;
                // channel stays null when this section lacks the group's label; findItem then
                // returns null and only empty rows are reserved.
                for (Iterator channelIt = section.getItems().iterator();channelIt.hasNext();)
                {
                    Channel candidate = (Channel)channelIt.next();
                    if (Preconditions.equalsNullSafe(group.getName(), candidate.getLabel()))
                    {
                        channel = candidate;
                        break;
                    }
                }

                if (group.getName() != null)
                    row++;
                List units = group.getListeners();
                // Units go on the row just below the group header, at offsets 0 to 2 within the
                // block; null units are skipped.
                for (int offset = 0;offset < units.size();offset++)
                {
                    String unit;
                    if ((unit = (String)units.get(offset)) == null)
                        continue;
                    JLabel unitLabel;
                    (unitLabel = new JLabel(unit, SwingConstants.RIGHT)).setBorder(StatisticsPanel.PADDING_BORDER);
                    // A fixed preferred width of 70 keeps the unit columns aligned, while the
                    // height stays the label's own.
                    unitLabel.setPreferredSize(new Dimension(70, unitLabel.getPreferredSize().height));
                    setCell(column + offset, row, unitLabel, true);
                }

                row += 2;
                // Only editors whose item has an optional format join this group.
                WeightGroup weightGroup = new WeightGroup();
                weightGroups.add(weightGroup);
                for (Iterator styleIt = group.getValues().iterator();styleIt.hasNext();)
                {
                    RingStyle style = (RingStyle)styleIt.next();
                    ChannelItem item;
                    if ((item = findItem(channel, style)) != null)
                    {
                        StatisticsPanel editor = new StatisticsPanel(model, item);
                        editors.add(editor);
                        setCell(column, row, editor.getPrimaryLabel(), true);
                        setCell(column + 1, row, editor.getSecondaryLabel(), false);
                        setCell(column + 2, row, editor.getTertiaryLabel(), false);
                        if (item.getOptionalFormat() != null)
                            weightGroup.addBinding(editor);
                    }
                    // The row advances even when no item matches, keeping rows aligned with the
                    // style labels in column 0.
                    row++;
                }

            }

            // Each section takes three columns; for example, the first section uses columns 1 to 3
            // and the second uses 4 to 6.
            column += 3;
        }

    }

    private static JLabel createHeaderLabel(String text, Color foreground, Color background)
    {
        JLabel label;
        (label = new JLabel(text, SwingConstants.CENTER)).setOpaque(true);
        label.setForeground(foreground);
        label.setBackground(background);
        return label;
    }

    private void setCell(int column, int row, JComponent comp, boolean withLeftInset)
    {
        // A null component leaves the cell empty. Without the left inset a new Insets with left 0
        // is built, so the shared static valueInsets is never changed.
        if (comp == null)
            return;
        Insets insets = valueInsets;
        if (!(withLeftInset))
            insets = new Insets(insets.top, 0, insets.bottom, insets.right);
        panel.add(comp, (new GridBagBuilder(column, row, (byte)0)).setInsets(insets).fillHorizontal().getConstraints());
    }

    private static ChannelItem findItem(Channel channel, RingStyle style)
    {
        // Returns the first item of the channel with an equal style, or null when the channel is
        // null or nothing matches.
        if (channel == null)
            return null;
        for (Iterator itemIt = channel.getItems().iterator();itemIt.hasNext();)
        {
            ChannelItem item = (ChannelItem)itemIt.next();
            if (item.getStyle().equals(style))
                return item;
        }

        return null;
    }

    public final JComponent getPanel()
    {
        return panel;
    }

}
