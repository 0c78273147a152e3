/*
 * Builds a one-row strip that shows the start and end of an Interval, with repeat buttons that
 * nudge the start, the end, or both. Each button's NudgeListener carries one step for the start
 * and one for the end. Handlers added through addEntry are kept in the dispatcher, and access$1000
 * notifies all of them. setFormatter must be called before setSelection, which formats both ends
 * into the labels.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;

import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.ComponentUtils;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class ScrollButtonPanel {
    private ToggleablePanel panel = new ToggleablePanel();
    private JLabel topValue = new JLabel();
    private JLabel bottomValue = new JLabel();
    /**
     * Holds the handlers added through addEntry, all stored under key 0.
     */
    SortedSetMap dispatcher = new SortedSetMap();
    Interval selection;
    private ZipExtractor formatter;

    public ScrollButtonPanel(String string) {
        // Step pairs are (start, end): the first two buttons move only the start, the next two
        // move only the end, and the double arrows move both by one in the same direction,
        // shifting the whole interval.
        AbstractButton startBack = this.createButton(AttributeKeys.startBackTip.getText(false, new String[0]), ActionIcons.ARROW_BACK.getIcon(), -1, 0);
        AbstractButton startForward = this.createButton(AttributeKeys.startForwardTip.getText(false, new String[0]), ActionIcons.ARROW_FORWARD.getIcon(), 1, 0);
        AbstractButton endBack = this.createButton(AttributeKeys.endBackTip.getText(false, new String[0]), ActionIcons.ARROW_BACK.getIcon(), 0, -1);
        AbstractButton endForward = this.createButton(AttributeKeys.endForwardTip.getText(false, new String[0]), ActionIcons.ARROW_FORWARD.getIcon(), 0, 1);
        AbstractButton shiftBack = this.createButton(AttributeKeys.shiftBackTip.getText(false, new String[0]), ActionIcons.ARROW_DOUBLE_BACK.getIcon(), -1, -1);
        AbstractButton shiftForward = this.createButton(AttributeKeys.shiftForwardTip.getText(false, new String[0]), ActionIcons.ARROW_DOUBLE_FORWARD.getIcon(), 1, 1);
        JLabel titleLabel = new JLabel(string);
        this.panel.setLayout(new GridBagLayout());
        // Grid columns run left to right: title, start value, start buttons, shift buttons, end
        // buttons, end value. Only the end value is laid out with fillHorizontalExpand.
        this.panel.add(titleLabel, new GridBagBuilder(0, 0, (byte) 0).setInsets(0, 0, 1, 6).fillHorizontal().getConstraints());
        this.panel.add(this.topValue, new GridBagBuilder(1, 0, (byte) 0).setInsets(0, 0, 1, 6).fillHorizontal().getConstraints());
        this.panel.add(startBack, new GridBagBuilder(2, 0, (byte) 0).setAnchorCenter().getConstraints());
        this.panel.add(startForward, new GridBagBuilder(3, 0, (byte) 0).setAnchorCenter().getConstraints());
        // The 12-pixel outer insets set the shift pair apart from the start and end pairs.
        this.panel.add(shiftBack, new GridBagBuilder(4, 0, (byte) 0).setInsets(0, 12, 0, 0).setAnchorCenter().getConstraints());
        this.panel.add(shiftForward, new GridBagBuilder(5, 0, (byte) 0).setInsets(0, 0, 0, 12).setAnchorCenter().getConstraints());
        this.panel.add(endBack, new GridBagBuilder(6, 0, (byte) 0).setAnchorCenter().getConstraints());
        this.panel.add(endForward, new GridBagBuilder(7, 0, (byte) 0).setAnchorCenter().getConstraints());
        this.panel.add(this.bottomValue, new GridBagBuilder(8, 0, (byte) 0).setInsets(0, 6, 1, 0).fillHorizontalExpand().getConstraints());
        this.panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        ComponentUtils.setBackgroundRecursively(this.panel, PortalLookAndFeel.getBackground());
        // Both value labels get a fixed preferred width of 220, so the layout keeps its shape as
        // their texts change length.
        this.topValue.setPreferredSize(new Dimension(220, 0));
        this.bottomValue.setPreferredSize(new Dimension(220, 0));
    }

    /**
     * Creates a non-focusable RepeatButton with zero margins that shows only its icon and tooltip,
     * and wires it to a NudgeListener carrying this panel and both steps.
     */
    private AbstractButton createButton(String toolTip, Icon icon, int startStep, int endStep) {
        RepeatButton repeatButton = new RepeatButton();
        repeatButton.setIcon(icon);
        repeatButton.setFocusable(false);
        repeatButton.setMargin(new Insets(0, 0, 0, 0));
        repeatButton.setIconTextGap(0);
        repeatButton.setToolTipText(toolTip);
        repeatButton.addActionListener(new NudgeListener(this, startStep, endStep));
        return repeatButton;
    }

    public final Component getComponent() {
        return this.panel;
    }

    /**
     * Throws NullPointerException if setFormatter has not been called yet.
     */
    public final void setSelection(Interval interval) {
        this.selection = interval;
        this.topValue.setText(this.formatter.formatTime(this.selection));
        this.bottomValue.setText(this.formatter.formatEndTime(this.selection));
    }

    public final void addEntry(Handler handler) {
        this.dispatcher.add(0, handler);
    }

    public final void setFormatter(ZipExtractor zipExtractor) {
        this.formatter = zipExtractor;
    }

    /**
     * Static bridge that runs a SelectionChangeNotifier for this panel over every handler in the
     * dispatcher.
     */
    static void access$1000(ScrollButtonPanel scrollButtonPanel) {
        scrollButtonPanel.dispatcher.forEachValue(new SelectionChangeNotifier(scrollButtonPanel));
    }
}
