/*
 * Shows and edits a scheduler as a per-queue table with a strip of group blocks to its left, and
 * acts as a cell editor that offers the scheduler presets as choices. The constructor builds a
 * fixed table model with one row per queue, each starting as strict priority with weight 1, plus
 * the left strip made of a header, the group blocks and a spacer. setValue records the edited
 * cell, loads the scheduler under a progress dialog, then binds the data model to the root panel
 * with a callback for that cell. select reuses the recorded cell, so it does nothing before the
 * first setValue. showQueueGroups redraws the group blocks from a scheduler.
 */
package portal.config.ethernet.qos;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.table.JTableHeader;

import portal.publishers.Attribute;
import portal.publishers.BooleanAttribute;
import portal.publishers.BundleTable;
import portal.publishers.FlagPublisher;
import portal.publishers.ParameterMap;
import portal.publishers.ProgressDialogs;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.Widget;

import unnamed.QueryOptions;
import unnamed.FilterableTable;
import unnamed.TableFactory;
import unnamed.EditableColumn;
import unnamed.TableCellRef;
import unnamed.ObjectCellRendererEditor;
import unnamed.MultilineHeaderRenderer;
import unnamed.AttributeKeys;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Decimal;

import wmt.common.framework.ModuleType;

import syviza.definition.ArbiterGroup;
import syviza.definition.ProtocolAttributes;

public final class SchedulerPanel implements CellEditorModel, Widget {
    /**
     * Column that holds each row's queue index as a Decimal, shown under the queue header.
     */
    public static final Attribute defaultKey = new BooleanAttribute(false);
    final JPanel rootPanel = new JPanel(new BorderLayout());
    /**
     * Filled by showQueueGroups with one block per scheduler group; each block is added with its
     * queue count as the layout constraint.
     */
    final JPanel queueRowsPanel = new JPanel(new QueueGroupLayout(1));
    private final FilterableTable table = new FilterableTable(null, QueryOptions.readOnlyOptions());
    private final ComponentBinder tableController = new ComponentBinder();
    private final BundleTable weightsModel;
    /**
     * Created once in the constructor with one row per queue; the table shows it through
     * weightsModel.
     */
    final BundleTable dataModel;
    /**
     * The cell being edited, set by setValue and reused by select; null until the first setValue.
     */
    private TableCellRef currentSource;
    FlagPublisher selectionModel = new FlagPublisher();
    
    public SchedulerPanel() {
        final List keys = new ArrayList();
        final ParameterMap defaultValues = new ParameterMap();
        defaultValues.put(ProtocolAttributes.ARBITER_GROUP, ArbiterGroup.StrictPriority);
        defaultValues.put(ProtocolAttributes.QUEUE_WEIGHT, Decimal.ONE);
        for (int i = 0; i < PolicerSettings.NUM_QUEUES; i++) {
            // Each row starts as a copy of the defaults plus its queue index, from 0 up to
            // NUM_QUEUES - 1.
            final Row key = new Row(defaultValues).set(defaultKey, new Decimal(i));
            keys.add(key);
        }
        this.dataModel = TableFactory.create(keys,
                ProtocolAttributes.ARBITER_GROUP,
                ProtocolAttributes.QUEUE_WEIGHT, defaultKey, RowDataBuilder.messageColumn);
        weightsModel = RowDataBuilder.wrapWithRows(dataModel);
        table.addColumn(new EditableColumn(AttributeKeys.SCHEDULER_QUEUE_HEADER.format(false, new String[0]), defaultKey));
        // Two columns are bound to ARBITER_GROUP, one for each group value: strict priority and
        // round robin group 1.
        table.addColumn(new ObjectCellRendererEditor(ArbiterGroup.StrictPriority.getName(), ArbiterGroup.StrictPriority, ProtocolAttributes.ARBITER_GROUP));
        table.addColumn(new ObjectCellRendererEditor(AttributeKeys.SCHEDULER_GROUP_HEADER.format(false, new String[] { "0" }), ArbiterGroup.Shaped_Deficit_Weighted_Round_Robin_Group_1, ProtocolAttributes.ARBITER_GROUP));
        // The weight is limited to 1 through 255.
        table.addColumn(new EditableColumn(AttributeKeys.SCHEDULER_WEIGHT_HEADER.format(false, new String[0]), ProtocolAttributes.QUEUE_WEIGHT, 1, 255).withSortOrder(50, false));
        table.setFilter(new DescriptionProvider(this));
        table.setTerminateEditOnFocusLost();
        MultilineHeaderRenderer.install(table.getTable());
        table.setDataSource(weightsModel);
        table.setOnChange(new PortTypeFilter(this));
        final JPanel header = new JPanel();
        final JTableHeader h = table.getTable().getTableHeader();
        // The left strip's header panel is passed, with the table header, to a listener on the
        // header's property changes.
        h.addPropertyChangeListener(new HeaderSizeListener(this, h, header));
        header.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.DARK_GRAY));
        final JPanel heightSpacer = new JPanel();
        // The spacer is fixed at 2 pixels high, with a dark line on top, closing the strip below
        // the group blocks.
        heightSpacer.setMinimumSize(new Dimension(1, 2));
        heightSpacer.setPreferredSize(new Dimension(1, 2));
        heightSpacer.setBackground(Color.WHITE);
        heightSpacer.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, Color.DARK_GRAY));
        final JPanel container = new JPanel(new BorderLayout());
        queueRowsPanel.setBackground(Color.GRAY);
        container.add(header, "North");
        container.add(queueRowsPanel, "Center");
        container.add(heightSpacer, "South");
        // Strip on the left, table in the center.
        rootPanel.add(container, "West");
        rootPanel.add(table.getComponent(), "Center");
    }
    
    @Override
    public final JComponent getComponent() {
        return rootPanel;
    }
    
    private void showScheduler(final SchedulerConfig scheduler, final TableCellRef source) {
        // Recorded first so that a later select can load into the same cell.
        currentSource = source;
        final RefreshTrigger refresher = new RefreshTrigger(this, scheduler);
        // RefreshTrigger runs under the progress dialog; the model is bound after this call
        // returns.
        ProgressDialogs.showDialog(table.getComponent(), refresher, false);
        tableController.bind(dataModel, rootPanel, new ResultCallback(this, source));
    }
    
    @Override
    public final String getLabel() {
        return SchedulerConfig.DISPLAY_NAME;
    }
    
    @Override
    public final Map getChoices() {
        return SchedulerConfig.presets();
    }
    
    @Override
    public final Publisher getPublisher() {
        return selectionModel;
    }
    
    @Override
    public final void select(final Object value) {
        final SchedulerConfig scheduler = (SchedulerConfig)value;
        // With no recorded cell there is nothing to load into, so the choice is ignored.
        if (currentSource != null) {
            showScheduler(scheduler, currentSource);
        }
    }
    
    @Override
    public final Object getValue() {
        // The default comes from SchedulerConfig.FACTORY for DAC_GE3 and is cast to
        // SchedulerConfig.
        return (SchedulerConfig)SchedulerConfig.FACTORY.defaultFor(ModuleType.DAC_GE3);
    }
    
    @Override
    public final void setValue(final Object value, final TableCellRef source) {
        final SchedulerConfig scheduler = (SchedulerConfig)value;
        showScheduler(scheduler, source);
    }
    
    // Rebuilds the strip left of the table with one block per scheduler group, last group on top.
    static void showQueueGroups(final SchedulerPanel panel, final SchedulerConfig scheduler) {
        int queueCount = 0;
        panel.queueRowsPanel.removeAll();
        final List groups = scheduler.toGroups();
        Collections.reverse(groups);
        for (final List group : (List<List>)groups) {
            queueCount += group.size();
            // 8 - queueCount is each block's start, counted from the top. With the groups
            // reversed, Hybrid yields blocks starting at 7, 6, 1 and 0.
            final QueueGroupPanel groupPanel = new QueueGroupPanel(8 - queueCount, group, true);
            groupPanel.setBackground(Color.WHITE);
            groupPanel.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
            panel.queueRowsPanel.add(groupPanel, CheckBoxSlotSelectorWidget.boxInteger(group.size()));
        }
        panel.queueRowsPanel.validate();
        panel.queueRowsPanel.repaint();
        // Pins the root panel's minimum size to its new preferred size after the rebuild.
        panel.rootPanel.setMinimumSize(panel.rootPanel.getPreferredSize());
    }
}
