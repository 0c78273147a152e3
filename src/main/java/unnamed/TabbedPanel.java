/*
 * Builds a panel that shows a summary tab and a timeout tab for the slots of a module. A SlotModel
 * supplies both the report source for the summary ChannelPanel and one controllable per slot. Each
 * slot also gets an EntryPair, and the controllables and pairs are handed to a ToolbarWidget. A
 * VisibilityToggle bound to the controllables updates the outer panel, whose north label starts
 * hidden. access$800 reports whether any controllable is available.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import portal.ui.widgets.ComponentBinder;
import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.ActionIcons;

public final class TabbedPanel implements PanelProvider {

    final JPanel tabPanel = new ToggleablePanel();
    private final JPanel panel = new ToggleablePanel(new BorderLayout());
    private final ChannelPanel tabs;
    private final ToolbarWidget controller;
    final JLabel label;
    /**
     * Parallel to the model's slots: entry i belongs to slot i.
     */
    Controllable[] items;


    public TabbedPanel(Scope scope, ModuleType module, ResourceState selector) {
        this.label = new JLabel(AttributeKeys.NO_SELECTION_LABEL.getText(false, new String[0]), ActionIcons.informationIcon24.getIcon(), SwingConstants.LEFT);

        SlotModel seq = new SlotModel(scope, module, selector);
        this.tabs = new ChannelPanel(scope, new ReportSource[] { seq }, false, module);
        this.items = seq.createControllables(null);
        Slot[] index = seq.getSlots();
        // Checked only when assertions are enabled; the loop below relies on the two arrays having
        // equal length.
        assert (this.items.length == index.length);
        EntryPair[] map = new EntryPair[index.length];
        for (int i = 0; i < index.length; i++) {
            map[i] = new EntryPair(scope, index[i]);
        }
        this.controller = new ToolbarWidget(this.items, module, map, 60000);

        ComponentBinder panels = new ComponentBinder();
        // The toggle is re-run whenever any controllable changes.
        panels.bind(this.items, this.panel, new VisibilityToggle(this));

        JTabbedPane panes = new JTabbedPane();
        // A tiny preferred size keeps the summary panel from forcing the tabbed pane to grow to
        // its natural size.
        this.tabs.getPanel().setPreferredSize(new Dimension(10, 10));
        panes.add(AttributeKeys.TAB_SUMMARY.getText(false, new String[0]), this.tabs.getPanel());
        JComponent tab = this.controller.getComponent();
        int time = 60;
        // The number in the tab title comes from the local value 60, set separately from the value
        // passed to the toolbar widget above.
        panes.add(AttributeKeys.TAB_TIMEOUT.getText(false, new String[] { Integer.toString(time) }), tab);
        this.tabPanel.setLayout(new BorderLayout(6, 6));
        this.tabPanel.add(panes, BorderLayout.CENTER);

        // Index 0 is the only report source given to the ChannelPanel, the slot model. Its button
        // component sits beside the tabs, and the toolbar widget listens to that same panel.
        ReportTablePanel pane = this.tabs.getReportPanel(0);
        this.tabPanel.add(pane.getButtonComponent(), BorderLayout.EAST);

        this.panel.add(this.tabPanel, BorderLayout.CENTER);
        // The label starts hidden; only the summary and timeout tabs show at first.
        this.label.setVisible(false);
        this.panel.add(this.label, BorderLayout.NORTH);

        this.controller.addListeners(pane);
    }

    /**
     * Returns the panel for this object.
     */
    public final JPanel getPanel() {
        return this.panel;
    }

    // true if any of the given items is active
    static boolean access$800(TabbedPanel owner, Controllable[] items) {
        // Stops at the first available item; an empty array gives false.
        for (int i = 0; i < items.length; i++) {
            if (items[i].isAvailable()) {
                return true;
            }
        }
        return false;
    }
}
