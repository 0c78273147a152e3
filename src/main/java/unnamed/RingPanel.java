/*
 * Builds a Swing panel that draws a two-sided ring, west and east, around a central bus icon, with
 * each side's cross, ring, short-path, loopback and long-path icons held in row panels tied to
 * condition objects built from this panel. The constructor lays out a bordered diagram between two
 * side columns and the long-path rows. update stores new left and right modes, then refreshes
 * every row and both tooltip groups. The two static accessors reduce each side's current and
 * default mode to a yes-or-no through matchesMode.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.Border;

import wmt.common.framework.ControlTimerState;
import wmt.common.gui.utilities.ActionIcons;

public final class RingPanel extends ToggleablePanel
{
    
    private final Icon shortPathIcon;
    private final Icon crossIcon;
    private final Icon busIcon;
    private final Icon ringIcon;
    private final Icon westLoopbackIcon;
    private final Icon eastLoopbackIcon;
    private final Icon longPathIcon;
    /**
     * Mode pairs per side; all four start ONLINE and are replaced only by update.
     */
    ConnectionState2 leftMode;
    ConnectionState2 leftDefaultMode;
    ConnectionState2 rightMode;
    ConnectionState2 rightDefaultMode;
    ToggleablePanel diagramPanel;
    private JLabel centerLabel;
    private Icon eastIcon;
    private Icon westIcon;
    /**
     * Raw list that update walks and casts to GridRowPanel, so only GridRowPanels may be added;
     * the constructor puts in eight.
     */
    private List rows;
    private final JTextArea eastText;
    private final JTextArea westText;
    /**
     * Shared inner padding for the diagram border and both side-row borders, set once in the
     * static block.
     */
    private static Border emptyBorder;
    private static final Font smallFont;
    private static final Font largeFont;
    /**
     * Tooltip groups, each given its label text and two conditions, with three row panels of one
     * side added to it.
     */
    private TooltipUpdater upperButtons;
    private TooltipUpdater lowerButtons;

    /**
     * Reads the sensor's times, label and description once; later sensor changes do not reach this
     * panel.
     */
    public RingPanel(SensorInfo sensor)
    {
        shortPathIcon = ActionIcons.getIcon(this, "ring_short_path.gif");
        crossIcon = ActionIcons.getIcon(this, "ring_cross.gif");
        busIcon = ActionIcons.getIcon(this, "ring_bus.gif");
        westLoopbackIcon = ActionIcons.getIcon(this, "ring_west_facing_loopback.png");
        eastLoopbackIcon = ActionIcons.getIcon(this, "ring_east_facing_loopback.png");
        ringIcon = ActionIcons.ringImage.loadIcon(this, false);
        longPathIcon = ActionIcons.getIcon(this, "ring_long_path.gif");
        leftMode = ConnectionState2.ONLINE;
        leftDefaultMode = ConnectionState2.ONLINE;
        rightMode = ConnectionState2.ONLINE;
        rightDefaultMode = ConnectionState2.ONLINE;
        diagramPanel = new ToggleBackgroundButton(this);
        centerLabel = new JLabel(busIcon);
        // The east icon comes from the start time and the west icon from the end time; each is
        // reused in a cross row and in a side column.
        eastIcon = sensor.getStartTime().toIcon();
        westIcon = sensor.getEndTime().toIcon();
        // Each text area shows two lines, the sensor text above a side word.
        eastText = new JTextArea((new StringBuilder()).append(sensor.getLabel()).append("\nEast").toString());
        westText = new JTextArea((new StringBuilder()).append(sensor.getDescription()).append("\nWest").toString());
        setLayout(new GridBagLayout());
        ToggleablePanel outerPanel = new ToggleablePanel();
        eastText.setFont(smallFont);
        westText.setFont(smallFont);
        // Read-only and transparent, so the text areas show the panel background like a label.
        eastText.setEditable(false);
        eastText.setOpaque(false);
        westText.setEditable(false);
        westText.setOpaque(false);
        diagramPanel.setLayout(new GridBagLayout());
        diagramPanel.setEnabled(true);
        ApplyCondition hook = new ApplyCondition(this);
        ReadyCondition readyCondition = new ReadyCondition(this);
        // hook1 and hook3 are wrapped forms of readyCondition and hook; the west icons use
        // readyCondition or hook1, the east icons hook or hook3.
        StateCheck hook1 = PortalComponentFactory.wrapFactory(readyCondition);
        ModeNotOffCondition hook2 = new ModeNotOffCondition(this);
        StateCheck hook3 = PortalComponentFactory.wrapFactory(hook);
        OtherModeNotOffCondition hook4 = new OtherModeNotOffCondition(this);
        rows = new ArrayList();
        // Each IconLabel is given a hook; StateCheck.alwaysTrue is passed for the plain end-icon labels.
        GridRowPanel westCrossRow = new GridRowPanel(10);
        westCrossRow.addRow(new IconLabel(crossIcon, hook1));
        westCrossRow.addRow(new IconLabel(westIcon, StateCheck.alwaysTrue));
        rows.add(westCrossRow);
        GridRowPanel westRingRow = new GridRowPanel(10);
        westRingRow.addRow(new IconLabel(ringIcon, hook2));
        rows.add(westRingRow);
        GridRowPanel eastRingRow = new GridRowPanel(10);
        eastRingRow.addRow(new IconLabel(ringIcon, hook4));
        rows.add(eastRingRow);
        GridRowPanel eastCrossRow = new GridRowPanel(10);
        eastCrossRow.addRow(new IconLabel(crossIcon, hook3));
        eastCrossRow.addRow(new IconLabel(eastIcon, StateCheck.alwaysTrue));
        rows.add(eastCrossRow);
        // The east short-path row carries the west-facing loopback icon, and the west short-path
        // row below carries the east-facing one.
        GridRowPanel eastShortPathRow = new GridRowPanel();
        eastShortPathRow.addRow(new IconLabel(shortPathIcon, hook));
        eastShortPathRow.addRow(new IconLabel(westLoopbackIcon, hook3));
        // Registers the east cross, ring and short-path rows with the lower tooltip group, which
        // update refreshes after the rows.
        lowerButtons = new TooltipUpdater(AttributeKeys.lowerLabel.getText(false, new String[0]), hook4, hook);
        lowerButtons.addComponent(eastShortPathRow);
        lowerButtons.addComponent(eastCrossRow);
        lowerButtons.addComponent(eastRingRow);
        rows.add(eastShortPathRow);
        GridRowPanel westShortPathRow = new GridRowPanel(13);
        westShortPathRow.addRow(new IconLabel(shortPathIcon, readyCondition));
        westShortPathRow.addRow(new IconLabel(eastLoopbackIcon, hook1));
        upperButtons = new TooltipUpdater(AttributeKeys.upperLabel.getText(false, new String[0]), hook2, readyCondition);
        upperButtons.addComponent(westShortPathRow);
        upperButtons.addComponent(westCrossRow);
        upperButtons.addComponent(westRingRow);
        rows.add(westShortPathRow);
        GridRowPanel westLongPathRow = new GridRowPanel();
        westLongPathRow.addRow(new IconLabel(longPathIcon, readyCondition));
        rows.add(westLongPathRow);
        GridRowPanel eastLongPathRow = new GridRowPanel();
        eastLongPathRow.addRow(new IconLabel(longPathIcon, hook));
        rows.add(eastLongPathRow);
        // A 2-pixel black line outside the shared padding.
        diagramPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black, 2), emptyBorder));
        // A gridy of -1 is GridBagConstraints.RELATIVE; the title spans five columns with 12
        // pixels below it.
        diagramPanel.add(createTitleLabel(Color.BLACK), new GridBagConstraints(1, -1, 5, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        diagramPanel.add(westText, new GridBagConstraints(1, 0, 2, 1, 0.0D, 0.0D, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        diagramPanel.add(westCrossRow, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        diagramPanel.add(westRingRow, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        diagramPanel.add(westShortPathRow, new GridBagConstraints(2, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Empty spacer whose ipady of 48 gives row 0 height above the short-path row.
        diagramPanel.add(new SpacerPanel(), new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 48));
        // Column 3 holds the bus icon across rows 0 to 2, with west parts in columns 1 and 2 and
        // east parts in columns 4 and 5 mirroring them.
        diagramPanel.add(centerLabel, new GridBagConstraints(3, 0, 1, 3, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        diagramPanel.add(eastShortPathRow, new GridBagConstraints(4, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        diagramPanel.add(eastText, new GridBagConstraints(5, 0, 2, 1, 0.0D, 0.0D, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        diagramPanel.add(eastCrossRow, new GridBagConstraints(5, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        diagramPanel.add(eastRingRow, new GridBagConstraints(5, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        JPanel westRow = createRow(westIcon, true);
        JPanel eastRow = createRow(eastIcon, false);
        outerPanel.setLayout(new GridBagLayout());
        // Outer panel, left to right: west column, west long path, diagram, east long path, east
        // column; VERTICAL fill stretches them to one height.
        outerPanel.add(new SpacerPanel(), new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(12, 0, 0, 0), 0, 0));
        outerPanel.add(westRow, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 12, 0, 0), 0, 0));
        outerPanel.add(westLongPathRow, new GridBagConstraints(2, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        outerPanel.add(diagramPanel, new GridBagConstraints(3, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        outerPanel.add(eastLongPathRow, new GridBagConstraints(4, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        outerPanel.add(eastRow, new GridBagConstraints(5, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        outerPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(0, 18, 12, 30)));
        // The content sits at column 1 with 60 pixels each side and the footer icon in the row
        // below.
        add(outerPanel, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 60, 0, 60), 0, 0));
        ImageIcon footerIcon = ActionIcons.footerImage.loadIcon(this, false);
        add(new JLabel(footerIcon), new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(32, 0, 0, 0), 0, 0));
        // This spacer takes all spare width and height, holding the content at the top left.
        add(new SpacerPanel(), new GridBagConstraints(3, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Modes are stored before any row is refreshed, so anything reading this panel during
     * updateAll sees the new values.
     */
    public final void update(ConnectionState2 left, ControlTimerState leftDefault, ConnectionState2 right, ControlTimerState rightDefault)
    {
        leftMode = left;
        rightMode = right;
        // A zero timer state gives UNKNOWN; otherwise its value is cast and must be a
        // ConnectionState2, or the cast throws.
        leftDefaultMode = leftDefault.isZero() ? ConnectionState2.UNKNOWN : (ConnectionState2)leftDefault.getValue();
        rightDefaultMode = rightDefault.isZero() ? ConnectionState2.UNKNOWN : (ConnectionState2)rightDefault.getValue();
        // Calls updateAll on each row in insertion order; the check before each call means an
        // empty list makes no calls.
        int i = 0;
        do
        {
            if (i >= rows.size())
            {
                break;
            }
            ((GridRowPanel)rows.get(i)).updateAll();
            i++;
        } while (true);
        // Tooltips are refreshed only after every row, lower group first.
        lowerButtons.updateTooltips();
        upperButtons.updateTooltips();
    }

    /**
     * westSide true gives the west-side row with the upper label, and false the east side with the
     * lower label. The side border is left off on the edge that faces the diagram.
     */
    private JPanel createRow(Icon icon, boolean westSide)
    {
        String labelText;
        if (westSide)
        {
            labelText = AttributeKeys.upperLabel.getText(false, new String[0]);
        } else
        {
            labelText = AttributeKeys.lowerLabel.getText(false, new String[0]);
        }
        JLabel textLabel = new JLabel(labelText);
        textLabel.setFont(smallFont);
        textLabel.setEnabled(false);
        JLabel iconLabel = new JLabel(icon);
        iconLabel.setEnabled(false);
        ToggleablePanel rowPanel = new ToggleablePanel();
        rowPanel.setLayout(new GridBagLayout());
        // Both labels stay disabled and are registered with exemptComponent on the row panel.
        rowPanel.exemptComponent(textLabel);
        rowPanel.exemptComponent(iconLabel);
        rowPanel.add(createTitleLabel(Color.GRAY), new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        // Title, spacer and text label share cell (0,1): the 48-pixel spacer sets the cell height
        // and the SOUTH anchor drops the text to its bottom.
        rowPanel.add(new SpacerPanel(), new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 48));
        rowPanel.add(textLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.SOUTH, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        rowPanel.add(iconLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Gives the icon cell a height of at least 32 pixels.
        rowPanel.add(new SpacerPanel(), new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 32));
        // The only child with vertical weight, so row 10 takes extra height and pushes the rows
        // above to the top.
        rowPanel.add(new SpacerPanel(), new GridBagConstraints(0, 10, 1, 1, 0.0D, 1.0D, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Top and bottom are always 2 pixels; the west column gets a left edge only and the east
        // column a right edge only.
        rowPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(2, westSide ? 2 : 0, 2, westSide ? 0 : 2, Color.gray), emptyBorder));
        return rowPanel;
    }

    /**
     * Returns a new label on each call, since one Swing component can sit in only one parent; the
     * diagram uses black and each side column gray.
     */
    private static JLabel createTitleLabel(Color color)
    {
        JLabel titleLabel = new JLabel(AttributeKeys.centerTitle.getText(false, new String[0]));
        titleLabel.setFont(largeFont);
        titleLabel.setEnabled(false);
        titleLabel.setForeground(color);
        return titleLabel;
    }

    // With an unknown default only an online mode matches; otherwise the default itself must be online.
    private static boolean matchesMode(ConnectionState2 mode, ConnectionState2 defaultMode)
    {
label0:
        {
            if (defaultMode == ConnectionState2.UNKNOWN)
            {
                if (mode != ConnectionState2.ONLINE)
                {
                    break label0;
                }
            } else
            if (defaultMode != ConnectionState2.ONLINE)
            {
                break label0;
            }
            // Known-default example: mode UNKNOWN with default ONLINE gives true, since mode is
            // not checked once the default is known.
            return true;
        }
        return false;
    }

    /**
     * Left side: true when matchesMode accepts leftMode against leftDefaultMode.
     */
    static boolean access$800(RingPanel panel)
    {
        return matchesMode(panel.leftMode, panel.leftDefaultMode);
    }

    /**
     * Right side, computed as the left one but from rightMode and rightDefaultMode.
     */
    static boolean access$1000(RingPanel panel)
    {
        return matchesMode(panel.rightMode, panel.rightDefaultMode);
    }

    static 
    {
        // 4 pixels top and bottom, 8 left and right.
        emptyBorder = BorderFactory.createEmptyBorder(4, 8, 4, 8);
        // Both fonts take their family name from the smallLabel text and differ only in size, 10
        // against 12.
        smallFont = new Font(AttributeKeys.smallLabel.getText(false, new String[0]), Font.PLAIN, 10);
        largeFont = new Font(AttributeKeys.smallLabel.getText(false, new String[0]), Font.PLAIN, 12);
    }
}
