/*
 * Shows an info icon with remove and add buttons that start hidden. load merges flow status with
 * the port rule and rule-list parameters into one table and takes its mode, rules and list
 * columns. From these it derives an enabled expression and a visible expression. A ComponentBinder
 * then calls ButtonVisibilityUpdater when either expression or the mode changes. summarize renders
 * groups of slots as text.
 */
package portal.config.ethernet.qos;

import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.ColumnTable;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.Widget;

import unnamed.MergedSeries;
import unnamed.PublisherDebugPanel;
import unnamed.PublisherUtil;
import unnamed.Scope;
import unnamed.Slot;
import unnamed.WeightedVerticalLayout;

import wmt.common.gui.utilities.ActionIcons;
import syviza.definition.Attributes;
import syviza.definition.ObjectDef;

public final class TagRulePanel implements Widget {
    private final JPanel panel;
    final JLabel iconLabel;
    final JButton removeButton;
    final JButton addButton;
    final ComponentBinder updater;
    /**
     * Merged table built by load; this field and the publishers below stay null until load runs.
     */
    ColumnTable state;
    Publisher modeSource;
    Publisher listSource;
    Publisher visibleSource;
    Publisher enabledSource;

    public TagRulePanel() {
        panel = new JPanel(new WeightedVerticalLayout(6));
        iconLabel = new JLabel(ActionIcons.INFO.getIcon());
        removeButton = new JButton();
        addButton = new JButton();
        updater = new ComponentBinder();
        panel.add(iconLabel);
        panel.add(removeButton);
        panel.add(addButton);
        removeButton.setVisible(false);
        removeButton.addActionListener(new RemoveClickListener(this));
        addButton.setVisible(false);
        addButton.addActionListener(new AddClickListener(this));
    }

    public final void load(final Scope controller) {
        // Flow status and the two filtered port queries are unioned into one table, and each
        // column publisher below is taken from it.
        state = MergedSeries.unionAll(PortDataSources.flowStatus(controller), controller.getFilteredParameters(EthernetPortConfigs.portQuery(), new ObjectDef[] { Attributes.RULES }), controller.getFilteredParameters(EthernetPortConfigs.portQuery(), new ObjectDef[] { Attributes.RULE_LIST }));
        modeSource = SeriesColumns.column(state, Attributes.RULE_MODE);
        final Publisher rulesSource = SeriesColumns.column(state, Attributes.RULES);
        listSource = SeriesColumns.column(state, Attributes.RULE_LIST);
        // Nesting combine gives one publisher that carries rules, list and mode, so the enabled
        // expression gets all three as its single input.
        final Publisher bundled = PublisherUtil.combine(rulesSource, PublisherUtil.combine(listSource, modeSource));
        enabledSource = new OperationExpression(new EnabledEvaluator(bundled), bundled);
        // Visibility depends only on the list and rules, not on the mode.
        visibleSource = new OperationExpression(new VisibleEvaluator(listSource, rulesSource), listSource, rulesSource);
        updater.attach(new Publisher[] { visibleSource, enabledSource, modeSource }, panel, new ButtonVisibilityUpdater(this));
        // For the publisher debug panel, the remove button is tied to the enabled expression and
        // the add button to the visible one.
        PublisherDebugPanel.attachPublisher(removeButton, enabledSource);
        PublisherDebugPanel.attachPublisher(addButton, visibleSource);
    }

    @Override
    public final JComponent getComponent() {
        return this.panel;
    }

    // Slot labels of a group are joined by commas, groups by spaces.
    static String summarize(TagRulePanel owner, List groups) {
        StringBuffer buffer = new StringBuffer();
        Iterator iterator = groups.iterator();
        while (iterator.hasNext()) {
            List group = (List) iterator.next();
            for (Iterator slots = group.iterator(); slots.hasNext();) {
                Slot slot = (Slot) slots.next();
                buffer.append(slot.getLabel());
                buffer.append(",");
            }
            // Drops the group's trailing comma; Math.max keeps the length at zero when nothing has
            // been appended yet.
            buffer.setLength(Math.max(0, buffer.length() - 1));
            buffer.append(" ");
        }
        // Drops the final space, so groups [[A,B],[C]] give "A,B C", and no groups give an empty
        // result.
        buffer.setLength(Math.max(0, buffer.length() - 1));
        return buffer.toString();
    }
}
