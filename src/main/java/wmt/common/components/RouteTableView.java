package wmt.common.components;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.AttributeKeys;
import unnamed.ChoiceOptions;
import unnamed.ValueChangeListener2;
import unnamed.FilterType;
import unnamed.InterfaceType;
import unnamed.IpAddress;
import unnamed.ModelView;
import unnamed.Preconditions;
import unnamed.RouteData;
import unnamed.RouteSource;
import unnamed.SortableItem;
import unnamed.ValidationWrapper;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.TrackerListener;

/**
 * Manages table-based view of routing data. Realizes {@code TrackerListener}
 * along with various delegation methods with the intent of providing complete
 * coverage of both component and model access needs.
 *
 * <p>Allowed column types are:</p>
 * <ol>
 * <li>Network</li>
 * <li>Mask</li>
 * <li>Interface</li>
 * <li>Gateway</li>
 * <li>Status</li>
 * </ol>
 */
public final class RouteTableView extends MonitoringService implements TrackerListener {
  /**
   * Backing source of routes; table row i maps to route i, and rows past routeCount() are new rows
   * with no route yet.
   */
  private final RouteSource routes;
  private boolean modelValid = false;
  /**
   * Columns delegate back to this view, so cell access goes through getCellValue and setCellValue.
   */
  private TableViewModel tableView = TableViews.createTableView(new DelegatingColumnModel(this));
  private RouteData clipboard = null;
  private ModelView options;
  /**
   * Set while copyRoute runs so fireModelChanged sends one notification at the end instead of one
   * per step.
   */
  private boolean updating;


  /**
   * Creates an instance that views the specified source of routing data.
   *
   * @param tracker handles session coordination
   * @param geometry data about table contents
   * @param flags    additional boolean parameter settings
   */
  public RouteTableView(NamedStateHolder tracker, RouteSource geometry, ModelView flags) {
    // Services this view depends on are registered after the null check, so a null source fails
    // before any registration.
    super(tracker);

    // ensure neither argument is null
    Preconditions.requireNonNull(geometry, flags);

    this.routes = geometry;
    this.options = flags;
    // Single selection keeps getSelectedRow() the only selected index that delete, copy and cut
    // act on.
    getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    addServiceDependencies(this.routes);
    addServiceDependencies(this.options);
    addMonitoredModel(this.routes);
  }

  /**
   * Reports whether event handlers are enabled.
   *
   * @return {@code true} if in prepared-state; {@code false} otherwise
   */
  public final boolean isModelValid() {
    return modelValid;
  }

  /**
   * Appends a route with default settings and updates the selection.
   */
  public final void clearRoutes() {
    // Adds one default route rather than removing any; the selection is then adjusted by
    // refreshRoutes.
    routes.appendRoute();
    refreshRoutes();
  }

  /**
   * Deletes the selected route and updates display.
   */
  public final void deleteRoute() {
    int i;

    // ignore request if row is new or not selected
    if (((i = tableView.getSelectedRow()) != -1) && (i < routes.routeCount())) {
      // The route is removed before the row so both stay aligned at the same index.
      routes.removeRouteAt(i);
      tableView.removeRow(i);
      refreshRoutes();
    }
  }

  /**
   * When the selection is empty or past the last route, drops the last row if routes remain, or
   * clears the selection once the source is empty.
   */
  private void refreshRoutes() {
    // selection is empty or lies beyond the last route
    boolean stopped = getSelectionModel().isSelectionEmpty()
      || tableView.getSelectedRow() >= routes.routeCount();

    if (stopped) {
      if (routes.routeCount() > 0) {
        int last = routes.routeCount() - 1;
        tableView.removeRow(last);
      } else {
        // model has been emptied
        getSelectionModel().clearSelection();
      }
    }
  }

  /**
   * Removes selected row and places it on clipboard.
   */
  public final void copyRoute() {
    // Suppresses intermediate notifications; the flag is reset before the single fireModelChanged
    // below.
    updating = true;

    int i;

    // ignore request if row is new or not selected
    if (((i = tableView.getSelectedRow()) != -1) && (i < routes.routeCount())) {
      RouteData route;

      // remove selected row and keep the removed route
      if ((route = routes.removeRouteAt(i)) != null) {
        clipboard = route;
      }

      tableView.removeRow(i);
    }

    refreshRoutes();
    updating = false;
    fireModelChanged();
  }

  /**
   * Copies selected row onto clipboard.
   */
  public final void cutRoute() {
    int i;

    // ignore request if row is new or not selected
    if (((i = tableView.getSelectedRow()) != -1) && (i < routes.routeCount())) {
      // Takes a fresh snapshot of the four route fields; the route itself stays in the source.
      clipboard = new RouteData(routes.networkAt(i), routes.maskAt(i),
                                routes.ifaceAt(i), routes.gatewayAt(i));
    }

    tableView.fireTableChanged();
    fireModelChanged();
  }

  /**
   * Reports whether the clipboard contains a value that can be pasted in.
   *
   * @return {@code true} if clipboard contains value; {@code false} otherwise
   */
  public final boolean canPaste() {
    return clipboard != null;
  }

  /**
   * Pastes a route from the clipboard as a new route.
   *
   * @throws IllegalStateException if {@code canPaste()} returns {@code false}
   */
  public final void pasteRoute() {
    // Callers should check canPaste() first; an empty clipboard is rejected before any route is
    // appended.
    if (clipboard == null) {
      throw new IllegalStateException("There is no route to paste!");
    }

    // Coalescing groups the append and the four setters into one model change, and must be
    // switched off again afterward.
    setCoalesceModelChanges(true);
    int i = routes.appendRoute(); // append a new route
    routes.setNetworkAt(i, clipboard.getNetwork());
    routes.setMaskAt(i, clipboard.getMask());
    routes.setIfaceAt(i, clipboard.getIface());
    routes.setGatewayAt(i, clipboard.getGateway());
    setCoalesceModelChanges(false); // restore event mode
    refreshRoutes();
  }

  /**
   * Delegates to the table view for the specified index.
   *
   * @param index index of interest (origin 0)
   *
   * @return result reported by the table view for {@code index}
   */
  public final boolean isRowEditable(int index) {
    // Reports row selection, so only the selected row counts as editable here.
    return tableView.isRowSelected(index);
  }

  /**
   * Returns editor for the specified column.
   *
   * @param index column index
   *
   * @return {@code ColumnEditor} corresponding to the column
   */
  public final ValueChangeListener2 getCellRenderer(int index) {
    // interface column offers the available interfaces
    if (index == 2) {
      SortableItem[] items = routes.getItems();

      // drop items of the excluded interface type unless options allow them
      if (options.isEditable() == false) {
        List list = new ArrayList();

        for (int m = 0; m < items.length; m++) {
          SortableItem item;
          if ((item = items[m]).getDescriptor() != InterfaceType.ROW_10) {
            list.add(item);
          }
        }

        items = (SortableItem[])(list.toArray(new SortableItem[list.size()]));
      }

      return new ChoiceOptions(items);
    } else {
      return tableView.getRow(index);
    }
  }

  /**
   * Reports whether value should be allowed for modification.
   *
   * @param row    adjustment index
   * @param column axis of interest
   *
   * @return {@code true} if editing is allowed; {@code false} otherwise
   */
  public final boolean isEditable(int row, int column) {
    // Reads all four cells of the row through the table model; the casts assume those column
    // types.
    IpAddress network = (IpAddress)getTableModel().getValueAt(row, 0);
    IpAddress mask = (IpAddress)getTableModel().getValueAt(row, 1);
    IpAddress gateway = (IpAddress)getTableModel().getValueAt(row, 3);
    SortableItem iface = (SortableItem)getTableModel().getValueAt(row, 2);
    RouteData proxy = new RouteData(network, mask, iface, gateway);

    // Default routes are never editable, whatever the column.
    if (proxy.isDefault()) {
      return false;
    }

    if (column == 0) {
      return network.isPrivate();
    } else if (column == 1) {
      return mask.isInSubnet(network);
    } else if (column == 3) {
      // The gateway is checked against the row's local network, peer address and stored network.
      return gateway.isUsableHost(routes.localNetworkAt(row),
                                  routes.peerAddressAt(row),
                                  routes.networkAt(row));
    } else if (column == 4) {
      boolean gwToggle;

      // The gateway check only applies when the route's interface type is none; otherwise it
      // passes.
      if (getRouteAt(row).isNone()) {
        gwToggle = gateway.isUsableHost(routes.localNetworkAt(row),
                                        routes.peerAddressAt(row), network);
      } else {
        gwToggle = true;
      }

      // Status is true only when the network, mask and gateway checks all pass.
      return (network.isPrivate() && mask.isInSubnet(network) && gwToggle);
    }

    return false;
  }

  /**
   * Returns value found within internal routing data structure.
   */
  protected final Object getCellValue(int rowIndex, int columnIndex) {
    // Column order is network 0, mask 1, interface 2, gateway 3, status 4.
    switch (columnIndex) {
      case 0:
        return routes.networkAt(rowIndex);

      case 1:
        return routes.maskAt(rowIndex);

      case 3:
        return routes.gatewayAt(rowIndex);

      case 2:
        return routes.ifaceAt(rowIndex);

      case 4:
        // Status is derived from isEditable, not stored, so it follows every change to the other
        // cells.
        return new Boolean(isEditable(rowIndex, columnIndex));
    }

    // implies illegal parameters passed
    throw new IndexOutOfBoundsException();
  }

  /**
   * Change model value at specified column index.
   */
  protected final void setCellValue(Object value, int rowIndex, int columnIndex) {
    // Values arrive as text for the address columns and are parsed here; status (4) is not
    // writable and throws.
    switch (columnIndex) {
      case 0:

        routes.setNetworkAt(rowIndex, IpAddress.fromString(value.toString()));

        break;

      case 1:
        // The mask is built with the constructor instead of fromString, unlike network and
        // gateway.
        routes.setMaskAt(rowIndex, new IpAddress(value.toString()));
        break;

      case 3:
        routes.setGatewayAt(rowIndex, IpAddress.fromString(value.toString()));
        break;

      case 2:
        routes.setIfaceAt(rowIndex, (SortableItem)value);
        break;

      // implies illegal parameter passed
      default:
        throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Overridden to construct table instance describing IP routes to define.
   */
  protected final void onPrepareService() {
    // reset table before defining columns
    tableView.clearSelection();

    // Columns must be added in the order network, mask, interface, gateway, status to match the
    // indices used in getCellValue.
    tableView.addColumn(AttributeKeys.networkTitle.resolve(false),
                        true, new ValidationWrapper(FilterType.INCLUDE));

    tableView.addColumn(AttributeKeys.maskTitle.resolve(false),
                        true, new ValidationWrapper(FilterType.EXCLUDE));

    tableView.addColumn(AttributeKeys.ifaceTitle.resolve(false),
                        true, new ChoiceOptions(new SortableItem[0]));

    tableView.addColumn(AttributeKeys.gatewayTitle.resolve(false), true,
                        new ValidationWrapper(FilterType.INCLUDE));

    // status column is read-only
    tableView.addColumn(AttributeKeys.statusTitle.resolve(false), false, null);
    // Drops the first row before selection is adjusted.
    tableView.removeRow(0);

    refreshRoutes();

    // Marked valid only after the columns exist, before the base class completes preparation.
    modelValid = true;
    super.onPrepareService();
  }

  /**
   * Deactivates internal table instance prior to idling component.
   */
  protected final void onCancelService() {
    modelValid = false; // model invalid until prepared again
    super.onCancelService();
  }

  private void fireModelChanged() {
    if (!updating) {
      notifyModelChangeListeners();
    }
  }

  protected final void onMonitoredModelChange(ParameterEvent evt) {
    if (evt.getSource() == routes) {
      // reload table content w/effective size of source
      if (routes.routeCount() != getTableModel().getRowCount()) {
        // Rows are rebuilt empty only when the count differs, because cell values are read from
        // the source on demand.
        tableView.clearRows();
        int count = routes.routeCount();

        for (int i = 0; i < count; i++) {
          tableView.addRow(new Object[]{ null, null, null, null, null });
        }

        tableView.fireTableChanged();
      }

      // Fired even when the count matches, so edited values are redrawn.
      tableView.fireTableChanged();
      fireModelChanged();
    }
  }

  /**
   * Returns data model of this view.
   */
  public final TableModel getTableModel() {
    return tableView.getTableModel();
  }

  /**
   * Returns controller for this view.
   */
  public final ListSelectionModel getSelectionModel() {
    return tableView.getSelectionModel();
  }

  /**
   * Reports interface type of route mapped to specified table index.
   *
   * @param index origin-0 table entry key
   *
   * @return interface type of appropriate route
   */
  final InterfaceType getRouteAt(int index) {
    return routes.interfaceTypeAt(index);
  }
}
