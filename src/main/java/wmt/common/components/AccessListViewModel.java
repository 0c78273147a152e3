package wmt.common.components;

import java.math.BigDecimal;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.AttributeKeys;
import unnamed.BooleanLabels;
import unnamed.BoundedDecimalValue;
import unnamed.ChoiceOptions;
import unnamed.TrapSecurityLevel;
import unnamed.FilterType;
import unnamed.IpAddress;
import unnamed.TrapDestinationList;
import unnamed.Preconditions;
import unnamed.RangeToolTip;
import unnamed.TrapSettings;
import unnamed.ValidationWrapper;
import unnamed.ValueChangeListener2;

import wmt.common.framework.NamedStateHolder;

/**
 * The view of the trap destinations (the access list): one row per destination, with its enabled
 * flag, address, port, timeout and security, at most five (the rows the device holds).
 */
public final class AccessListViewModel extends wmt.common.framework.MonitoringService
        implements ResizableTableView, TableDataSource {
    /** The rows the device's trap destination table holds (TrapDestinationTable writes five). */
    private static final int MAXIMUM_ENTRIES = 5;
    private final TrapDestinationList list;
    private final TableViewModel tableView = TableViews.createTableView(this);
    private boolean ready = false;
    /** The destinations the table lists, taken from the list with its rows. */
    private TrapSettings[] rows = new TrapSettings[0];

    public AccessListViewModel(TrapDestinationList list, NamedStateHolder holder) {
        super(holder);
        Preconditions.requireNonNull(list);
        this.list = list;
        getSource().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Whether a destination can be removed follows the selection.
        getSource().addListSelectionListener(event -> {
            if (ready && !event.getValueIsAdjusting()) {
                notifyModelChangeListeners();
            }
        });
        tableView.addColumn(AttributeKeys.FLAG_COLUMN_LABEL.format(false, new String[0]), true,
            new BooleanLabels(AttributeKeys.FIRST_CHOICE_LABEL.format(false, new String[0]),
                AttributeKeys.SECOND_CHOICE_LABEL.format(false, new String[0])));
        tableView.addColumn(AttributeKeys.addressKey.resolve(false, new String[0]), true, new ValidationWrapper(FilterType.INCLUDE));
        tableView.addColumn(AttributeKeys.portKey.resolve(false, new String[0]), true, new RangeToolTip(range(1, 65535), ""));
        tableView.addColumn(AttributeKeys.indexKey.resolve(false, new String[0]), true, new RangeToolTip(range(0, 120), ""));
        tableView.addColumn(AttributeKeys.severityKey.resolve(false, new String[0]), true, new ChoiceOptions(
            new TrapSecurityLevel[] { TrapSecurityLevel.FIRST_MODE, TrapSecurityLevel.SECOND_MODE, TrapSecurityLevel.THIRD_MODE }));
        addServiceDependencies(this.list);
        addMonitoredModel(this.list);
    }

    private static BoundedDecimalValue range(int minimum, int maximum) {
        return new BoundedDecimalValue(BigDecimal.valueOf(minimum), BigDecimal.valueOf(maximum), BigDecimal.ONE, 0, true);
    }

    public final boolean isModelValid() {
        return ready;
    }

    protected final void onPrepareService() {
        rebuildRows();
        ready = true;
        super.onPrepareService();
    }

    protected final void onCancelService() {
        ready = false;
        super.onCancelService();
    }

    protected final void onMonitoredModelChange(wmt.common.framework.ParameterEvent event) {
        rebuildRows();
        notifyModelChangeListeners();
    }

    /**
     * A row per destination. Cells are read from the destinations taken here, with the rows: the list
     * is emptied and filled again row by row on the read thread while it is read again under the
     * table (Reload, F5), and is told again only at the read's end.
     */
    private void rebuildRows() {
        rows = list.getSelected();
        if (tableView.getTableModel().getRowCount() != list.size3()) {
            tableView.clearRows();
            for (int i = 0; i < list.size3(); i++) {
                tableView.addRow(new Object[5]);
            }
        }
        tableView.fireTableChanged();
    }

    public final Object getValue(int row, int column) {
        TrapSettings trap = rows[row];
        switch (column) {
            case 0:
                return Boolean.valueOf(trap.isEnabled());
            case 1:
                return trap.getAddress();
            case 2:
                return Integer.valueOf(trap.getPort());
            case 3:
                return Integer.valueOf(trap.getTimeout());
            default:
                return trap.getSecurity();
        }
    }

    public final void setValue(Object value, int row, int column) {
        switch (column) {
            case 0:
                list.setChecked(row, ((Boolean) value).booleanValue());
                break;
            case 1:
                list.setTitle(row, IpAddress.fromString(value.toString()));
                break;
            case 2:
                list.setWidth(row, ((Number) value).intValue());
                break;
            case 3:
                list.setHeight(row, ((Number) value).intValue());
                break;
            default:
                list.setIcon(row, (TrapSecurityLevel) value);
        }
    }

    public final boolean isEditable(int row, int column) {
        return true;
    }

    public final int getMinimumEntries() {
        return 0;
    }

    public final int getMaximumEntries() {
        return MAXIMUM_ENTRIES;
    }

    public final boolean canAddEntry() {
        return list.size3() < MAXIMUM_ENTRIES;
    }

    public final boolean canRemoveEntry() {
        return list.size3() > getMinimumEntries() && !getSource().isSelectionEmpty();
    }

    /** Adds a destination with the default settings. */
    public final void addEntry() {
        if (canAddEntry()) {
            list.setSelected(new TrapSettings(), true);
        }
    }

    /** Removes the selected destination. */
    public final void removeEntry() {
        int row = tableView.getSelectedRow();
        if (row >= 0 && row < list.size3()) {
            getSource().clearSelection();
            list.removeItem(row);
        }
    }

    public final TableModel getSettings() {
        return tableView.getTableModel();
    }

    public final ListSelectionModel getSource() {
        return tableView.getSelectionModel();
    }

    public final boolean hasEntry(int column) {
        return tableView.isRowSelected(column);
    }

    public final ValueChangeListener2 entryAt(int column) {
        return tableView.getRow(column);
    }
}
