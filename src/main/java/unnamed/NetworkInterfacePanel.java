package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import portal.alarms.alarmactions.AlarmActionRowBuilder;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.Row;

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

    /** The interfaces that exist, rebuilt by refreshRows; the keys are LinkType2 values. */
    final Map addedValues = new LinkedHashMap();

    /** The interface a new row is given, or null when every interface has a row. */
    IntHolder counter;

    /** The multilink PPP bundles, keyed by their link type. */
    private CombinedPublisher bundles;

    /** The interface column; its cells hold LinkType2 values. */
    private static final portal.publishers.Attribute interfaceColumn = new portal.publishers.BooleanAttribute(false);

    /**
     * Builds the columns for the scope's interfaces. The rows themselves would come from the
     * device's multiple-addressing table, for which the tree defines no object, so no source is
     * bound yet (see ReloadCallback, which then supplies the row builder).
     */
    final void initialize(Scope scope)
    {
        bundles = new CombinedPublisher((portal.publishers.ColumnTable) ColumnModelFactory.createColumnModel(scope), ColumnModelFactory.sortKey);
        Publisher choices = new OperationExpression(new KeySetSupplier(this), bundles);
        mainPanel.addColumn(new DualCellWidget(AttributeKeys.INTERFACE_COLUMN_LABEL.resolve(false, new String[0]),
            interfaceColumn, portal.publishers.Constant.TRUE, new StrikethroughListRenderer(this), choices));
        mainPanel.addColumn(new SelectableColumn(AttributeKeys.ADDRESS_HEADER.resolve(false, new String[0]),
            AttributeKeys.ADDRESS, true, FilterType.INCLUDE));
        mainPanel.addColumn(new SelectableColumn(AttributeKeys.NETMASK_HEADER.resolve(false, new String[0]),
            AttributeKeys.NETMASK, true, FilterType.EXCLUDE));
        mainPanel.setApplyAction(new ResetCallback(this));
        mainPanel.setRemoveAction(new ResetCallback(this));
    }

    /**
     * Rebuilds the interfaces that exist: eth0 and eth1, then each multilink PPP bundle.
     */
    final void refreshRows()
    {
        addedValues.clear();
        addedValues.put(LinkType2.ETH0, Boolean.TRUE);
        addedValues.put(LinkType2.ETH1, Boolean.TRUE);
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
            final LinkType2 link = (LinkType2) i.next();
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
        return new AlarmActionFactory(this);
    }

    public final JComponent getView()
    {
        return mainPanel.getComponent();
    }
}
