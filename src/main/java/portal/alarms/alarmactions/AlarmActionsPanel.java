/*
 * Builds the alarm-actions screen: an editable table of alarm actions on the left, a tree of alarm
 * settings on the right, and a hint label along the bottom. All the wiring happens in the
 * constructor. It creates the table editor over the columns from AlarmActionsEditor.create. It
 * attaches row, change, selection, edit and add handlers, each given this panel. It then derives
 * publishers from the table's selection publisher, and these feed the list panel, the detail pane,
 * the tree source and the toolbar watcher, so the table's current selection drives the rest of the
 * screen. getPanel hands out the one contentPanel built here.
 */
package portal.alarms.alarmactions;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.CellConfig;
import portal.ui.widgets.TreeWidget;
import portal.ui.widgets.HierarchyWatcher;

import unnamed.ChoiceField;
import unnamed.ChoiceColumn;
import unnamed.ColumnSizer;
import unnamed.ContextId;
import unnamed.EqualityFunction;
import unnamed.HintLabel;
import unnamed.IntegerCache;
import unnamed.Messages;
import unnamed.AlarmTreeCellEditor;
import unnamed.EditableColumn;
import unnamed.Pair;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.TableEditor;
import unnamed.IpAddressColumn;
import unnamed.FilterType;
import unnamed.LedTreeCellRenderer;
import unnamed.IconColumn;

import wmt.common.app.AppBranding;
import wmt.common.framework.Severity;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.PortalLookAndFeel;

public final class AlarmActionsPanel implements PanelProvider
{
    /**
     * Created at field initialisation so it already exists when the constructor passes it into the
     * tree's cell config. The constructor later connects it to the tree's publisher.
     */
    private final AlarmTreeCellEditor cellEditor = new AlarmTreeCellEditor (true);
    private final JPanel           contentPanel;
    /**
     * Package-private rather than private, so other classes in this package can reach it.
     */
    TableEditor                    table;
    AlarmActionColumns             columns;
    final TreeWidget               treeView;
    private final HierarchyWatcher toolbar;
    private final ComponentBinder  listPanel;
    private final ComponentBinder  detailPane;
    Pair                           detailSource;



    public AlarmActionsPanel (Scope rights)
    {
        contentPanel  = new JPanel (new BorderLayout ());
        // The tree draws its cells with an LED renderer. It shows a name header and a value
        // header, and its cells are editable through cellEditor.
        treeView      = new TreeWidget ((new LedTreeCellRenderer (true)), CellConfig.of
                               (Messages.TREE_NAME_HEADER.getText(false, new String [0]), Messages.TREE_VALUE_HEADER.getText(false, new String [0])).editable ().withEditor
                               (cellEditor));
        toolbar       = new HierarchyWatcher ();
        listPanel     = new ComponentBinder ();
        detailPane    = new ComponentBinder ();
        detailSource  = new Pair (null, null);
        // The column set must exist before the next lines use it: setKeyColumn reads its index,
        // and every addColumn call below reads one of its attributes.
        columns       = AlarmActionsEditor.create(rights);
        table         = new TableEditor (new DefaultAlarmActionBuilder (), new AlarmActionRowHandler (this));
        table.setKeyColumn (columns.index ());
        table.setChangeHandler (new AlarmActionChangeHandler (this));
        table.getTable().addSelectionHandler(new AlarmActionSelectionHandler (this));

        // This one selection publisher feeds three operation expressions: the selected-action
        // function, the list-visibility function and the tree-selection function. Each one
        // recomputes when the table selection publishes.
        Publisher selection = table.getTable ().getSelectionPublisher();
        OperationExpression listener = new OperationExpression (new SelectedActionFunction (this, selection), selection);
        OperationExpression listListener = new OperationExpression (new ListVisibilityFunction (this, selection), selection);
        // The list panel is bound to the list-visibility expression and inserts what
        // ListPanelFactory builds into contentPanel.
        listPanel.attach (listListener, contentPanel, new ListPanelFactory (this, listListener));

        // The tree content is built from the rights and a tree-selection expression. This same
        // publisher becomes the tree view's source here and the cell editor's publisher further
        // down, so both work on one tree.
        Publisher treeContainer = AlarmTreeBuilder.createTree(rights,new OperationExpression (new TreeSelectionFunction (this, selection), selection));
        treeView.setSource (treeContainer);
        
        // The toolbar watcher tracks contentPanel and the tree component against a condition: the
        // selected-action expression's value equals AlarmTreeMode.SHOW_ALARM_TREE.
        toolbar.watchComponents (EqualityFunction.ofValue (AlarmTreeMode.SHOW_ALARM_TREE, new Publisher [] 
                {listener}), contentPanel, treeView.getComponent());
        // One label is shared: the detail factory receives it, and it is also placed at the top of
        // the tree panel.
        JLabel title = new JLabel ();
        title.setIcon (ActionIcons.informationIcon24.getIcon ());
        title.setBorder (BorderFactory.createEmptyBorder (5, 10, 0, 0));
        detailPane.attach (listener, contentPanel, new DetailPanelFactory (this, listener, title));
        cellEditor.setPublisher (treeContainer);
        // The four values 1 to 4 are the choices offered by the destination-output column.
        Integer [] severities        = new Integer []
        {
            IntegerCache.valueOf (1),
            IntegerCache.valueOf (2),
            IntegerCache.valueOf (3),
            IntegerCache.valueOf (4)
        };
        // Ten context ids, numbered 1 to 10, are the choices offered by the context column.
        ContextId [] contextStates = new ContextId []
        {
            new ContextId (1),
            new ContextId (2),
            new ContextId (3),
            new ContextId (4),
            new ContextId (5),
            new ContextId (6),
            new ContextId (7),
            new ContextId (8),
            new ContextId (9),
            new ContextId (10)
        };
        // Seven severities, from CRITICAL down to DEBUG, are the choices for the
        // severity-threshold column, which is fixed at 115 pixels wide.
        Severity [] alarmSeverities = new Severity []
        {
            Severity.CRITICAL,
            Severity.MAJOR,
            Severity.MINOR,
            Severity.WARNING,
            Severity.NOTICE,
            Severity.INFO,
            Severity.DEBUG
        };
        // Each column pairs a label from Messages with one attribute of the column set, and they
        // are added in this order.
        table.addColumn (new IpAddressColumn (Messages.DEST_IP_ADDRESS_LABEL.getText(false,new String[0]),  columns.destIpAddress (), true, FilterType.INCLUDE));
        table.addColumn (new ChoiceColumn (Messages.CONTEXT_LABEL.getText(false,new String[0]), columns.context        (), contextStates));
        table.addColumn (new ChoiceColumn (Messages.DEST_OUTPUT_LABEL.getText(false,new String[0]), columns.destOutput      (), severities));
        table.addColumn (new ChoiceField (Messages.USE_SEVERITY_THRESHOLD_LABEL.getText(false,new String[0]), columns.useSeverityThreshold   ()));
        table.addColumn (new ChoiceColumn (Messages.SEVERITY_THRESHOLD_LABEL.getText(false,new String[0]),    columns.severityThreshold (), alarmSeverities, true).setWidth (115, false));
        table.addColumn (new EditableColumn (Messages.NUM_ALARMS_AS_TRIGGERS_LABEL.getText(false,new String[0]), columns.numAlarmsAsTriggers ()));
        table.addColumn (new IconColumn (Messages.VALID_LABEL.getText(false,new String[0]),
                                    columns.isValid (), (byte) 0));
        table.getTable ().setEditHandler (new AlarmActionEditAction (this));
        table.getTable ().setAddHandler (new AlarmActionAddAction (this));
        // Sizing runs only after every column has been added, so it measures all of them.
        ColumnSizer.fit (table.getTable ().getJTable ());
        table.setColumns (columns);
        JPanel treePanel = TimedActionPanel.createBorderPanel ();
        treePanel.setBorder (BorderFactory.createEtchedBorder ());
        treePanel.setPreferredSize (new Dimension (200, 200));
        treePanel.add (title, BorderLayout.NORTH);
        treePanel.add (treeView.getComponent(),  BorderLayout.CENTER);
        JPanel tablePanel = (JPanel) table.getComponent();
        // The table sits on the left and the tree panel on the right. The divider starts 550
        // pixels from the left edge.
        JSplitPane splitPane = new JSplitPane (JSplitPane.HORIZONTAL_SPLIT, 
                tablePanel, treePanel);
        splitPane.setDividerLocation(550);
        splitPane.setBorder (BorderFactory.createEmptyBorder ());
        HintLabel help = new HintLabel ();
        // The hint joins the application name and four message parts with single spaces, so the
        // application name appears twice.
        help.setHint((new StringBuffer()).append(AppBranding.getApplicationName()).append(" ").append(Messages.ACTIONS_HINT_START.getText(false,new String[0])).append(" ").append(AppBranding.getApplicationName()).append(" ").append(Messages.ACTIONS_HINT_PART.getText(false,new String[0])).append(" ").append(Messages.ACTIONS_HINT_DETAIL.getText(false,new String[0])).append(" ").append(Messages.ACTIONS_HINT_END.getText(false,new String[0])).toString());
        help.setHintIcon (ActionIcons.informationIcon24.getIcon ());
        help.setFont (PortalLookAndFeel.getDialogPlain9());
        JPanel bottom = new JPanel (new BorderLayout ());
        bottom.setBorder (BorderFactory.createEmptyBorder (12, 5, 5, 5));
        bottom.add (help, BorderLayout.CENTER);
        // The split pane fills the centre and the hint strip takes the bottom edge.
        contentPanel.add (splitPane,  BorderLayout.CENTER);
        contentPanel.add (bottom, BorderLayout.SOUTH);
    }



    /**
     * Returns the same panel on every call; nothing is rebuilt here.
     */
    public final JPanel getPanel()
    {
        return contentPanel;
    }
}
