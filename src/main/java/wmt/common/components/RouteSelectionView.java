package wmt.common.components;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.table.TableModel;

import unnamed.AttributeKeys;
import unnamed.CapabilityProvider;
import unnamed.ChannelConfig;
import unnamed.ChoiceItem;
import unnamed.ChoiceOptions;
import unnamed.ValueChangeListener2;
import unnamed.TributarySignalModel;
import unnamed.TributaryPayload;
import unnamed.Preconditions;
import unnamed.StringValidator;
import unnamed.BooleanLabels;
import unnamed.TransportHierarchy;
import unnamed.VcType;

import wmt.common.framework.BitRateType;
import wmt.common.framework.Category;
import wmt.common.framework.LocatedName;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.SdhLabelTable;
import wmt.common.framework.ServiceAvailability;
import wmt.common.framework.SortedChangeSet;

/**
 * Defines a table view of the channels of the current bit rate type together
 * with a combo model for choosing that type.
 *
 * <p>Columns of the table presentation:</p>
 * <ol>
 * <li>Row Number</li>
 * <li>First Label</li>
 * <li>Second Label</li>
 * <li>Third Label</li>
 * <li>Status</li>
 * <li>Label</li>
 * <li>Payload</li>
 * </ol>
 */
public final class RouteSelectionView extends MonitoringService
  implements TableDataSource, ComboBoxComponent, Activatable
{
  /** Provides access to options for each channel. */
  final ChannelConfig routes;

  private final TributarySignalModel settings;
  private final CapabilityProvider catalog;

  /** Model of available bit rate types. */
  final DefaultComboBoxModel comboModel = new DefaultComboBoxModel();

  /**
   * Sends user choices in the combo model back to routes; it is detached while the model is
   * rebuilt.
   */
  private final ComboContentsListener comboListener = new ComboContentsListener(this);

  private BitRateType currentTarget = null;
  /**
   * Replaced by a new instance whenever the target, layout or transport changes.
   */
  private TableViewModel viewTable = TableViews.createTableView(this);

  /**
   * Marks targets that the catalog does not support.
   */
  private static final LocatedName placeholder = new LocatedName(Category.FIRST,
                                                                 AttributeKeys.placeholderText.resolve(false));

  /** Supplies labels for the per-channel columns. */
  private final SdhLabelTable formatter = new SdhLabelTable();

  /** Layout seen at last refresh. */
  private VcType cachedLayout = null;

  /** Transport seen at last refresh. */
  private TransportHierarchy cachedSpec = null;


  /**
   * Creates an instance that reflects the channel structure of the specified
   * {@code resource}.
   *
   * @param service  indirect access to runtime physical layer
   * @param resource adapter from which to initialize mapping
   * @param catalog  provider of the supported capabilities
   * @param settings parameters entered by user for session
   */
  public RouteSelectionView(NamedStateHolder service,
                            ChannelConfig resource,
                            CapabilityProvider catalog,
                            TributarySignalModel settings) {
    super(service);

    // ensure no argument is null
    Preconditions.requireNonNull(resource, catalog, settings);

    this.routes = resource;
    this.catalog = catalog;
    this.settings = settings;

    addServiceDependencies(this.routes);
    addServiceDependencies(catalog);
    addServiceDependencies((ServiceAvailability) this.settings);
    addMonitoredModel(this.routes);
    addMonitoredModel(catalog);
    addMonitoredModel(this.settings);
  }

  protected final void onPrepareService() {
    configureColumns(viewTable);
    // Drops the first row after configureColumns, which has already dropped one, so two rows are
    // removed in all.
    viewTable.removeRow(0);
    super.onPrepareService();
  }

  protected final void onMonitoredModelChange(ParameterEvent evt) {
    Object source;

    if (((source = evt.getSource()) == routes)
      || (source == settings)) {
      // The combo is rebuilt on every routes or settings change, even when the table is kept.
      rebuildComboModel();

      // rebuild the table only when target, layout or transport changed
      boolean changed;
      BitRateType target = routes.getSelected();

      // Checks identity only: a new target rebuilds the table without updating the cached layout
      // or transport.
      if (currentTarget != target) {
        currentTarget = target;
        changed = true;
      } else {
        changed = false;
      }

      if (!changed) {
        VcType layout = settings.getVcType();
        TransportHierarchy spec = settings.getTransportType();

        // Same layout and transport: only the rows are refreshed and listeners get the plain
        // notification.
        if (cachedLayout == layout && cachedSpec == spec) {
          viewTable.fireTableChanged();
          notifyModelChangeListeners();
          return;
        }

        cachedLayout = layout;
        cachedSpec = spec;
      }

      // Column titles depend on target, layout and transport, so a new table is built and
      // listeners are told it was replaced.
      TableViewModel table = TableViews.createTableView(this);
      configureColumns(table);
      viewTable = table;
      viewTable.fireTableChanged();
      notifyModelChangeListeners("ViewTableAltered", Boolean.TRUE);
    } else {
      // Only routes, catalog and settings are monitored, so any other source here is the catalog.
      assert source == catalog;
      rebuildComboModel();
      this.notifyModelChangeListeners();
    }
  }

  /**
   * Recreates combo model from readable values provided by adapter.
   */
  private void rebuildComboModel() {
    // Detached while rebuilding so removeAllElements and setSelectedItem do not write a target
    // back into routes.
    comboModel.removeListDataListener(comboListener);

    BitRateType[] targets = routes.size3();
    BitRateType selected = routes.getSelected();

    comboModel.removeAllElements();

    for (int i = 0; i < targets.length; i++) {
      assert targets[i] != null;

      SortedChangeSet items;

      // Supported targets get an empty set; unsupported ones carry the placeholder.
      if (targets[i].supports(catalog.getCapabilities())) {
        items = new SortedChangeSet();
      } else {
        items = new SortedChangeSet(placeholder);
      }

      ChoiceItem item = new ChoiceItem(targets[i], targets[i].getName(), items);
      comboModel.addElement(item);

      // Matches by identity; if no target matches, the selected item is not set in this loop.
      if (targets[i] == selected) {
        comboModel.setSelectedItem(item);
      }
    }

    // listen again once the model has been rebuilt
    comboModel.addListDataListener(comboListener);
  }

  /**
   * Returns target key list.
   *
   * @return {@code ComboBoxModel} instance providing access to {@code
   *         BitRateType} values
   */
  public final ComboBoxModel getComboBoxModel() {
    return comboModel;
  }

  /**
   * Returns the settings model of this view.
   *
   * @return settings model
   */
  public final TributarySignalModel getItemModel() {
    return settings;
  }

  /**
   * Initializes table columns and one row per channel.
   *
   * @param table fresh data presentation
   */
  private void configureColumns(final TableViewModel table) {
    table.clearSelection();

    table.addColumn(AttributeKeys.routeColumn.resolve(false), false, null);
    table.addColumn(formatColumnTitle(1), false, null);
    table.addColumn(formatColumnTitle(2), false, null);
    table.addColumn(formatColumnTitle(3), false, null);
    // Status, label and payload are the only editable columns; label accepts up to 128 characters.
    table.addColumn(AttributeKeys.statusColumn.resolve(false),
                    true, new BooleanLabels(AttributeKeys.statusOnText.resolve(false),
                                                AttributeKeys.statusOffText.resolve(false)));
    table.addColumn(AttributeKeys.labelColumn.resolve(false), true,
                    new StringValidator(128, true));
    table.addColumn(AttributeKeys.payloadColumn.resolve(false), true,
                    new ChoiceOptions(new Object[]{ TributaryPayload.second, TributaryPayload.first }));

    int count = routes.getSize();

    for (int i = 0; i < count; i++) {
      // Row cells stay null; values come from getValue through the data source.
      Object[] row = new Object[7]; // one cell per column
      table.addRow(row);
    }

    table.removeRow(0);

    // indicate that data has been loaded
    table.fireTableChanged();
  }

  /**
   * Returns column title that conveys current table content.
   *
   * @param index column index
   *
   * @return localized title label
   */
  private String formatColumnTitle(int index) {
    BitRateType target = routes.getSelected();
    TransportHierarchy spec = this.settings.getTransportType();

    return SdhLabelTable.describeLabel(index, spec, this.settings.getVcType(), target);
  }

  public final Object getValue(int row, int column) {
    Object value = null;

    switch (column) {
      case 0:
        // Row numbers shown start at 1, so row 0 shows "1".
        value = String.valueOf(row + 1);
        break;

      case 1:
      case 2:
      case 3:
        // Label lookup takes the one-based row and column 1 to 3.
        value = formatter.lookupLabel(row + 1, column,
                                      routes.count(), routes.getSelected());
        break;

      case 4:
        value = new Boolean(routes.isEnabled(row));
        break;

      case 5:
        value = routes.getLabel(row);
        break;

      case 6:
        value = routes.getValue(row);
        break;

      default:
        // An unknown column returns null when assertions are disabled.
        assert false;
    }

    return value;
  }

  public final void setValue(Object val, int row, int column) {
    // Null values throw before the column is checked.
    if (val == null) {
      throw new NullPointerException();
    }

    if (column == 4) {
      assert val instanceof Boolean;

      Boolean b = (Boolean)val;
      routes.setEnabled(row, b.booleanValue());
    } else if (column == 5) {
      assert val instanceof String;

      String s = (String)val;
      routes.setLabel(row, s);
    } else if (column == 6) {
      assert val instanceof TributaryPayload;

      TributaryPayload token = (TributaryPayload)val;
      routes.setValue(row, token);
    } else {
      assert false;
    }
  }

  public final boolean isEditable(int row, int column) {
    // Reports every cell editable here; the columns built in configureColumns mark only status,
    // label and payload as editable.
    return true;
  }

  public final void activate() {
    viewTable.activate();
  }

  public final void deactivate() {
    viewTable.deactivate();
  }

  public final TableModel getSettings() {
    return viewTable.getTableModel();
  }

  public final ListSelectionModel getSource() {
    return viewTable.getSelectionModel();
  }

  public final boolean hasEntry(int modelIndex) {
    return viewTable.isRowSelected(modelIndex);
  }

  public final ValueChangeListener2 entryAt(int viewIndex) {
    return viewTable.getRow(viewIndex);
  }

  /**
   * Applies the type chosen in the combo model as current target.
   *
   * @param event change reported by the combo model
   */
  void onComboContentsChanged(ListDataEvent event) {
    // Ignores events from any other list model.
    if (event.getSource() == comboModel) {
      ChoiceItem selected = (ChoiceItem)comboModel.getSelectedItem();
      // Assumes the selected item is non-null.
      routes.add2((BitRateType)selected.getValue());
    }
  }
}
