/*
 * Builds the route table editor: a toolbar panel with apply and remove actions that lists route
 * rows (address, netmask, interface, gateway) read from the scope. The rows are queried from the
 * environment and filtered through a view bound to the interface column. They are then wrapped in
 * a cursor with two computed columns and set as the toolbar's source. A separate combined
 * publisher over the scope's column model feeds the interface cell and refreshItems, which
 * rebuilds the list of selectable interfaces; firstItem returns its head.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

import portal.alarms.alarmactions.AlarmActionRowBuilder;
import portal.publishers.Attribute;
import portal.publishers.BooleanAttribute;
import portal.publishers.Constant;
import portal.publishers.DelegatingCursor;
import portal.publishers.ColumnTable;
import portal.publishers.CombinedTable;
import portal.publishers.MergedPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.StoreView;
import portal.publishers.Publisher;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.Widget;
import syviza.definition.ObjectDef;
import syviza.definition.SystemTables;

public final class RouteTablePanel
    implements Widget
{

    public RouteTablePanel(Scope environment)
    {
        toolbar = new AlarmActionsPanel(createActions(), null);
        toolbar.setApplyAction(new RouteApplyAction(this));
        toolbar.setRemoveAction(new RouteRemoveAction(this));
        // tableModel is built from dataSource on the next line, so dataSource must be assigned
        // first.
        dataSource = ColumnModelFactory.createColumnModel(environment);
        tableModel = new CombinedPublisher((ColumnTable) dataSource, ColumnModelFactory.sortKey);
        // Selects only the four route columns that the toolbar displays.
        ColumnTable selector = environment.queryColumns(1000, new ObjectDef[] {
            SystemTables.ROUTE_ADDRESS, SystemTables.ROUTE_NETMASK, SystemTables.ROUTE_INTERFACE, SystemTables.ROUTE_GATEWAY
        });
        CombinedTable filtered = new CombinedTable(new StoreView(selector, new ZeroOneBinding(this, SystemTables.ROUTE_INTERFACE)));
        DelegatingCursor devices = new DelegatingCursor(filtered);
        Publisher autoState = environment.getCachedPublisher(SystemTables.ROUTE_STATE);
        // Both computed columns are bound before the cursor is handed to the toolbar at the end,
        // so every displayed row carries them.
        devices.bindColumn(flagColumn, new TypedValueCodec(this));
        devices.bindColumn(labelColumn, new RouteValidator(this));
        eventSource = new MergedPublisher(devices, autoState);
        toolbar.addColumn(new IpAddressColumn(AttributeKeys.ADDRESS_HEADER.resolve(false, new String[0]), SystemTables.ROUTE_ADDRESS, true, FilterType.INCLUDE));
        toolbar.addColumn(new IpAddressColumn(AttributeKeys.NETMASK_HEADER.resolve(false, new String[0]), SystemTables.ROUTE_NETMASK, true, FilterType.EXCLUDE));
        // The interface cell pairs the flag column with an expression computed from tableModel.
        DualCellWidget column = new DualCellWidget("Interface", flagColumn, new OperationExpression(new EvaluationTask(this), tableModel));
        toolbar.addColumn(column);
        toolbar.addColumn(new IpAddressColumn(AttributeKeys.GATEWAY_HEADER.resolve(false, new String[0]), SystemTables.ROUTE_GATEWAY, true, FilterType.INCLUDE));
        toolbar.addColumn(new BooleanTableCell(AttributeKeys.FLAG_HEADER.resolve(false, new String[0]), labelColumn, false));
        assert defaultPublisher != null;
        toolbar.setSource(devices);
        panel.add(toolbar.getComponent(), "Center");
    }

    final AlarmActionRowBuilder createActions()
    {
        return new IfIndexActionHandler(this);
    }

    final void refreshItems()
    {
        // Clearing first keeps repeated calls from accumulating. ETH0 and ETH1 always come first,
        // and a key whose first element is one of them adds it a second time.
        items.clear();
        items.add(NetworkInterfaceId.ETH0);
        items.add(NetworkInterfaceId.ETH1);
        // The interface table has no value until something reads it (no route row shows its
        // interface yet): then only ETH0 and ETH1 are offered.
        Map rows = tableModel.getValue();
        for(Iterator i = (rows == null ? Collections.EMPTY_MAP : rows).keySet().iterator(); i.hasNext();)
        {
            // Each map key is a list whose first element is the interface id.
            List row = (List)i.next();
            NetworkInterfaceId item = (NetworkInterfaceId)row.get(0);
            items.add(item);
        }

    }

    public final JComponent getComponent()
    {
        return panel;
    }

    /**
     * Refreshes the items of the given panel and returns the first one, or null when there is none.
     */
    static NetworkInterfaceId firstItem(RouteTablePanel owner)
    {
        // Refreshes before reading, so the result reflects the table model's current value and
        // replaces the owner's items.
        owner.refreshItems();
        if(!owner.items.isEmpty())
            return (NetworkInterfaceId)owner.items.get(0);
        return null;
    }

    private final JPanel panel = TimedActionPanel.createBorderPanel();
    private MergedPublisher eventSource;
    private DelegatingCursor dataSource;
    private Publisher defaultPublisher = Constant.NULL;
    final AlarmActionsPanel toolbar;
    List items = new ArrayList();
    Decimal current;
    private CombinedPublisher tableModel;
    /**
     * Both computed columns are static, so all panels share the same attribute objects as cursor
     * binding keys.
     */
    private static Attribute flagColumn = new BooleanAttribute(false);
    private static Attribute labelColumn;
    protected static final IpAddress anyAddress;
    protected static final IpAddress netmask;
    protected static final IpAddress emptyAddress;

    static 
    {
        // labelColumn's name is resolved from AttributeKeys when the class loads.
        labelColumn = new BooleanAttribute(AttributeKeys.FLAG_NAME.resolve(false, new String[0]), false);
        anyAddress = new IpAddress("0.0.0.0");
        netmask = new IpAddress("255.255.255.0");
        emptyAddress = new IpAddress("0.0.0.0");
    }

}
