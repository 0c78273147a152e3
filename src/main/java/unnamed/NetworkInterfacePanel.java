package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import portal.alarms.alarmactions.AlarmActionRowBuilder;
import portal.publishers.Attribute;
import portal.publishers.CombinedTable;
import portal.publishers.KeyedStore;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.Row;
import portal.publishers.StoreView;
import syviza.definition.AttributeIds;
import syviza.definition.ObjectDef;

/**
 * The multiple-addressing table: one row per interface with its own address and netmask. The
 * interface cell offers the interfaces that exist (eth0, eth1 and the multilink PPP bundles) and
 * strikes through an interface that no longer exists.
 */
public final class NetworkInterfacePanel
{
    /** Address and netmask of a new row. */
    static final IpAddress defaultAddress = new IpAddress("0.0.0.0");
    static final IpAddress defaultNetmask = new IpAddress("255.255.255.0");

    /** The table editor with its apply and remove buttons. */
    final AlarmActionsPanel mainPanel = new AlarmActionsPanel(createActionHandler(), null);

    /** The interfaces that exist, rebuilt by refreshRows; the keys are NetworkInterfaceId values. */
    final Map addedValues = new LinkedHashMap();

    /** The interface a new row is given, or null when every interface has a row. */
    IntHolder counter;

    /** The multilink PPP bundles, keyed by their link type. */
    private CombinedPublisher bundles;

    /** The interface column; its cells hold NetworkInterfaceId values. */
    private static final portal.publishers.Attribute interfaceColumn = new portal.publishers.BooleanAttribute(false);

    /**
     * Builds the columns for the scope's interfaces and binds the rows: the interface table's
     * address (START_ADDRESS) and mask (END_ADDRESS) rows, which the address writer
     * (RouteEntryTransfer) and the address tab's table keep; a row whose address is 0.0.0.0 is a
     * free slot. The rows are the address tab's (InterfaceType's row numbers): eth0 row 1 (the
     * terminal's own address), eth1 row 2 and the bundles mlppp1-6 the named interfaces' rows 13-18
     * (linkOf); a row is written back to its interface's row, and the rows of other interfaces (the
     * slots') are neither shown nor freed here. The apply button picks the interface a new row takes
     * (ReloadCallback).
     */
    final void initialize(Scope scope)
    {
        bundles = new CombinedPublisher((portal.publishers.ColumnTable) ColumnModelFactory.createColumnModel(scope), ColumnModelFactory.sortKey);
        Publisher choices = new OperationExpression(new KeySetSupplier(this), bundles);
        mainPanel.addColumn(new DualCellWidget(AttributeKeys.INTERFACE_COLUMN_LABEL.resolve(false, new String[0]),
            interfaceColumn, portal.publishers.Constant.TRUE, new StrikethroughListRenderer(this), choices));
        mainPanel.addColumn(new IpAddressColumn(AttributeKeys.ADDRESS_HEADER.resolve(false, new String[0]),
            AttributeKeys.ADDRESS, true, FilterType.INCLUDE));
        mainPanel.addColumn(new IpAddressColumn(AttributeKeys.NETMASK_HEADER.resolve(false, new String[0]),
            AttributeKeys.NETMASK, true, FilterType.EXCLUDE));
        final ObjectDef[] slots = {AttributeIds.START_ADDRESS, AttributeIds.END_ADDRESS};
        final portal.publishers.ColumnTable addresses = new portal.publishers.TableAdapter(scope.getParameters(slots)) {
            public Attribute[] getColumns() {
                return new Attribute[] {AttributeKeys.INDEX, interfaceColumn, AttributeKeys.ADDRESS, AttributeKeys.NETMASK};
            }

            public Object getValue(int row, Attribute column) {
                final NetworkInterfaceId link = linkOf(row + 1);
                if (link == null)
                    return null;
                if (column == AttributeKeys.INDEX || column == interfaceColumn)
                    return column == interfaceColumn ? (Object) link : new Decimal(link.getIndex());
                return super.getValue(row, slots[column == AttributeKeys.ADDRESS ? 0 : 1]);
            }

            public boolean setValue(int row, Attribute column, Object value) {
                return (column == AttributeKeys.ADDRESS || column == AttributeKeys.NETMASK)
                    && super.setValue(row, slots[column == AttributeKeys.ADDRESS ? 0 : 1], value);
            }
        };
        mainPanel.setSource(new CombinedTable(new StoreView(addresses, new KeyedStore() {
            public Object lookup(Attribute column) {
                return column == AttributeKeys.ADDRESS ? defaultAddress : null;
            }

            public Object fetch(Attribute column) {
                return null;
            }

            public boolean matches(Attribute column, Object value) {
                return column != AttributeKeys.ADDRESS || value == null || defaultAddress.equals(value);
            }
        }, AttributeKeys.INDEX)));
        mainPanel.setApplyAction(new ReloadCallback(this));
        mainPanel.setRemoveAction(new ResetCallback(this));
    }

    /**
     * The interface whose address the interface table's row (1-18) holds, or null for a row of
     * another interface: eth0 row 1, eth1 row 2, mlppp1-6 rows 13-18.
     */
    static NetworkInterfaceId linkOf(int row)
    {
        return row == 1 ? NetworkInterfaceId.ETH0 : row == 2 ? NetworkInterfaceId.ETH1
            : row > 12 && row <= 18 ? NetworkInterfaceId.forIndex(row - 12 + NetworkInterfaceId.ETH1.getIndex()) : null;
    }

    /**
     * Rebuilds the interfaces that exist: eth0 and eth1, then each multilink PPP bundle.
     */
    final void refreshRows()
    {
        addedValues.clear();
        addedValues.put(NetworkInterfaceId.ETH0, Boolean.TRUE);
        addedValues.put(NetworkInterfaceId.ETH1, Boolean.TRUE);
        if (bundles == null || !bundles.hasValue()) {
            return;
        }
        for (Iterator i = bundles.getValue().keySet().iterator(); i.hasNext();) {
            List key = (List) i.next();
            addedValues.put(key.get(0), Boolean.TRUE);
        }
    }

    /**
     * The first existing interface that has no row yet, as its index; null when there is none.
     */
    final IntHolder loadCounter()
    {
        refreshRows();
        List rows = mainPanel.getFilterableTable().getItems();
        for (Iterator i = addedValues.keySet().iterator(); i.hasNext();) {
            final NetworkInterfaceId link = (NetworkInterfaceId) i.next();
            boolean used = false;
            for (Iterator r = rows.iterator(); r.hasNext();) {
                Object index = ((Row) r.next()).get(AttributeKeys.INDEX);
                used |= index instanceof Decimal && ((Decimal) index).intValue() == link.getIndex();
            }
            if (!used) {
                return new IntHolder() {
                    private int value = link.getIndex();

                    public void setValue(int i) {
                        value = i;
                    }

                    public int getValue2() {
                        return value;
                    }
                };
            }
        }
        return null;
    }

    /** Builds a new row for the interface in {@link #counter}. */
    final AlarmActionRowBuilder createActionHandler()
    {
        return new InterfaceRowBuilder(this);
    }

    public final JComponent getView()
    {
        return mainPanel.getComponent();
    }
}
