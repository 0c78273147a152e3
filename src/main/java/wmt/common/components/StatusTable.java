/*
 * Backs a Swing table of channel entries, reading from the primary ChannelDataAccessor when it is
 * valid and from the secondary one otherwise, plus one tributary status column per side.
 * rebuildModel lays out the columns from what the active model supports and records each column's
 * kind in columnTypes; computeValue and setValueAt dispatch on that kind. When a data-model event
 * shows a new bit rate type, the whole table view is rebuilt and replaced; other changes refresh
 * the existing view. The combo models are kept in step through ComboBoxSync, and onDependantsReady
 * sets the tributary column headers that later rebuilds use.
 */
package wmt.common.components;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.AttributeKeys;
import unnamed.BooleanLabels;
import unnamed.BoundedDecimalValue;
import unnamed.ChannelDataAccessor;
import unnamed.ChoiceOptions;
import unnamed.TributaryEncodingProvider;
import unnamed.IncrementOperation;
import unnamed.RangeToolTip;
import unnamed.IconCellRenderer;
import unnamed.StringValidator;
import unnamed.ValueChangeListener2;
import unnamed.TransportType;
import unnamed.TributaryPerformanceModel;

import wmt.common.framework.LinkStatusImage;

public final class StatusTable extends wmt.common.framework.MonitoringService implements Activatable, ChannelSelectorModel {
    /**
     * Replaced by every rebuildModel, so a TableModel or selection model fetched earlier through
     * getSettings or getSource stops being current after a "ViewTableAltered" notification.
     */
    private TableViewModel tableModel;
    private final TributaryEncodingProvider primaryProvider;
    private final wmt.common.framework.ProtectedPair components;
    final ChannelDataAccessor primaryModel;
    private final TributaryPerformanceModel primaryTrib;
    final ChannelDataAccessor secondaryModel;
    private final TributaryPerformanceModel secondaryTrib;
    private final ComboBoxSync comboModels;
    private static final String integerColumnKey;
    private static final String booleanColumnKey;
    private static final String stringColumnKey;
    private static final String optionColumnKey;
    private static final String longColumnKey;
    private static final String listColumnKey;
    private static final String primaryTribColumnKey;
    private static final String secondaryTribColumnKey;
    /**
     * Maps column index (Integer) to one of the static key strings. The values are compared by
     * identity, so they must be the exact static instances.
     */
    private final Map columnTypes;
    /**
     * Bit rate type the current layout was built for. It starts null, so the first valid change
     * with a non-null type triggers a rebuild.
     */
    private wmt.common.framework.BitRateType lastTableType;
    private String primaryLabel;
    private String secondaryLabel;
    private static final wmt.common.framework.ComponentSummary[] columnRenderers;
    
    public StatusTable(final wmt.common.framework.NamedStateHolder stateModel, final TributaryEncodingProvider primaryProvider, final wmt.common.framework.ProtectedPair components, final ChannelDataAccessor primaryModel, final TributaryPerformanceModel primaryTrib, final ChannelDataAccessor secondaryModel, final TributaryPerformanceModel secondaryTrib) {
        super(stateModel);
        this.tableModel = TableViews.createTableView(new EditableCellAdapter(this));
        this.columnTypes = new HashMap();
        this.lastTableType = null;
        // Until onDependantsReady runs, the tributary headers default to the key strings.
        this.primaryLabel = StatusTable.primaryTribColumnKey;
        this.secondaryLabel = StatusTable.secondaryTribColumnKey;
        unnamed.Preconditions.requireNonNull(new Object[] { components, primaryProvider, primaryModel, primaryTrib, secondaryModel, secondaryTrib });
        this.components = components;
        this.primaryProvider = primaryProvider;
        this.primaryModel = primaryModel;
        this.primaryTrib = primaryTrib;
        this.secondaryModel = secondaryModel;
        this.secondaryTrib = secondaryTrib;
        this.addServiceDependencies(this.primaryProvider);
        this.addServiceDependencies(this.primaryModel, true);
        this.addServiceDependencies(this.primaryTrib, true);
        this.addServiceDependencies(this.secondaryModel, true);
        this.addServiceDependencies(this.secondaryTrib, true);
        this.addMonitoredModel(this.primaryProvider);
        this.addMonitoredModel(this.primaryModel);
        this.addMonitoredModel(this.primaryTrib);
        this.addMonitoredModel(this.secondaryModel);
        this.addMonitoredModel(this.secondaryTrib);
        this.comboModels = new ComboBoxSync(new ModelAdapter(this));
    }
    
    public final boolean hasEntry(final int n) {
        return this.tableModel.isRowSelected(n);
    }
    
    public final ValueChangeListener2 entryAt(final int n) {
        return this.tableModel.getRow(n);
    }
    
    public final TableModel getSettings() {
        return this.tableModel.getTableModel();
    }
    
    public final ListSelectionModel getSource() {
        return this.tableModel.getSelectionModel();
    }
    
    protected final void onDependantsReady() {
        // Header text is the side's component ID plus the formatted suffix. It only takes effect
        // in the next rebuildModel.
        this.primaryLabel = new StringBuffer().append(this.components.getPrimaryID()).append(unnamed.AttributeKeys.tribColumnSuffix.format(false, new String[0])).toString();
        this.secondaryLabel = new StringBuffer().append(this.components.getSecondaryID()).append(unnamed.AttributeKeys.tribColumnSuffix.format(false, new String[0])).toString();
        super.onDependantsReady();
    }
    
    protected final void onMonitoredModelChange(final wmt.common.framework.ParameterEvent parameterEvent) {
        if (parameterEvent.getSource() == this.primaryProvider) {
            this.comboModels.refresh();
            this.notifyModelChangeListeners();
        }
        else if (parameterEvent.getSource() == this.primaryModel || parameterEvent.getSource() == this.secondaryModel) {
            // Events are ignored while both data models are invalid, because getActiveModel would
            // then return an invalid secondary.
            if (this.isModelValid()) {
                this.comboModels.refresh();
                // A different bit rate type may change the column set, so the view is rebuilt and
                // listeners are told with "ViewTableAltered" that the table itself was replaced.
                if (!(this.getActiveModel().getBitRateType() == this.lastTableType)) {
                    this.rebuildModel();
                    this.tableModel.fireTableChanged();
                    this.tableModel.removeRow(0);
                    this.notifyModelChangeListeners("ViewTableAltered", Boolean.TRUE);
                }
                else {
                    this.tableModel.fireTableChanged();
                    this.notifyModelChangeListeners();
                }
            }
        }
        else if (parameterEvent.getSource() == this.primaryTrib) {
            this.tableModel.fireTableChanged();
            this.notifyModelChangeListeners("ModelChange", "PrimaryTribStatus");
        }
        else if (parameterEvent.getSource() == this.secondaryTrib) {
            this.tableModel.fireTableChanged();
            this.notifyModelChangeListeners("ModelChange", "SecondaryTribStatus");
        }
    }
    
    /**
     * Returns the cell value for row n and column n2 by looking up the column's kind. The
     * tributary columns fall back to the one-element unknown-status array when their model is
     * invalid, and an unmapped column returns null.
     */
    protected final Object computeValue(final int n, final int n2) {
        Object o = null;
        final Object value = this.columnTypes.get(new Integer(n2));
        if (value == StatusTable.integerColumnKey) {
            o = new Integer(this.getActiveModel().getInteger(n));
        }
        else if (value == StatusTable.booleanColumnKey) {
            o = IncrementOperation.toBoolean(this.getActiveModel().isSelected(n));
        }
        else if (value == StatusTable.stringColumnKey) {
            o = this.getActiveModel().getString(n);
        }
        else if (value == StatusTable.optionColumnKey) {
            o = this.getActiveModel().getFormat(n);
        }
        else if (value == StatusTable.listColumnKey) {
            o = this.getActiveModel().getDescriptor(n);
        }
        else if (value == StatusTable.longColumnKey) {
            o = new Long(this.getActiveModel().getStamp(n));
        }
        else if (value == StatusTable.primaryTribColumnKey) {
            o = (this.primaryTrib.isModelValid() ? this.primaryTrib.getRows(n) : StatusTable.columnRenderers);
        }
        else if (value == StatusTable.secondaryTribColumnKey) {
            o = (this.secondaryTrib.isModelValid() ? this.secondaryTrib.getRows(n) : StatusTable.columnRenderers);
        }
        else {
            assert false;
        }
        return o;
    }
    
    /**
     * Only boolean, string, option, list and long columns are written, by casting the value to the
     * type the active model takes. Integer and tributary columns, which rebuildModel adds with the
     * false flag, have no branch here.
     */
    public final void setValueAt(final Object o, final int n, final int n2) {
        final Object value = this.columnTypes.get(new Integer(n2));
        if (value == StatusTable.booleanColumnKey) {
            this.getActiveModel().setSelected(n, (boolean)o);
        }
        else if (value == StatusTable.stringColumnKey) {
            this.getActiveModel().setLabel(n, (String)o);
        }
        else if (value == StatusTable.optionColumnKey) {
            this.getActiveModel().setFormat(n, (wmt.common.framework.LineCode)o);
        }
        else if (value == StatusTable.listColumnKey) {
            this.getActiveModel().setDescriptor(n, (wmt.common.framework.ServiceCondition)o);
        }
        else if (value == StatusTable.longColumnKey) {
            this.getActiveModel().setStamp(n, (long)o);
        }
        else {
            assert false;
        }
    }
    
    public final boolean isModelValid() {
        return this.primaryModel.isModelValid() || this.secondaryModel.isModelValid();
    }
    
    final ChannelDataAccessor getActiveModel() {
        // The primary model is preferred; the secondary one is returned even when it is invalid,
        // so callers check isModelValid first.
        return this.primaryModel.isModelValid() ? this.primaryModel : this.secondaryModel;
    }
    
    public final ComboBoxModel getFirstModel() {
        return this.comboModels.getRowModel();
    }
    
    public final ComboBoxModel getSecondModel() {
        return this.comboModels.getColumnModel();
    }
    
    private wmt.common.framework.BitRateType getActiveLayout() {
        return this.getActiveModel().getBitRateType();
    }
    
    public final wmt.common.framework.BitRateType getChannel() {
        return this.getActiveLayout();
    }
    
    public final boolean isDualMode() {
        return this.getActiveLayout().supports(this.primaryProvider.getFe());
    }
    
    public final String describe(final TransportType transportType) {
        return this.getActiveModel().describeRecord(transportType);
    }
    
    /**
     * Columns are numbered in a fixed order: integer, boolean and string, then the list, option
     * and long columns if the active model supports them, and the two tributary columns last. For
     * example, with a selection and an enabled state but no editing, list is 3, long is 4 and the
     * tributary columns are 5 and 6. The new view is filled before it replaces tableModel.
     */
    private synchronized void rebuildModel() {
        this.lastTableType = this.getActiveModel().getBitRateType();
        final TableViewModel tableView = TableViews.createTableView(new EditableCellAdapter(this));
        this.columnTypes.clear();
        int index = 0;
        this.columnTypes.put(new Integer(index++), StatusTable.integerColumnKey);
        tableView.addColumn(unnamed.AttributeKeys.integerHeader.format(false, new String[0]), false, null);
        this.columnTypes.put(new Integer(index++), StatusTable.booleanColumnKey);
        tableView.addColumn(unnamed.AttributeKeys.booleanColumn.format(false, new String[0]), true, new BooleanLabels(unnamed.AttributeKeys.firstChoice.format(false, new String[0]), unnamed.AttributeKeys.secondChoice.format(false, new String[0])));
        this.columnTypes.put(new Integer(index++), StatusTable.stringColumnKey);
        tableView.addColumn(unnamed.AttributeKeys.stringColumn.format(false, new String[0]), true, new StringValidator(128));
        final wmt.common.framework.ServiceCondition[] descriptors = this.getActiveModel().getDescriptors();
        if (this.getActiveModel().hasSelection()) {
            this.columnTypes.put(new Integer(index++), StatusTable.listColumnKey);
            tableView.addColumn(unnamed.AttributeKeys.listColumn.format(false, new String[0]), true, new ChoiceOptions(descriptors));
        }
        final wmt.common.framework.LineCode[] formats = this.getActiveModel().getFormats();
        if (this.getActiveModel().isEditable()) {
            this.columnTypes.put(new Integer(index++), StatusTable.optionColumnKey);
            tableView.addColumn(unnamed.AttributeKeys.optionColumn.format(false, new String[0]), true, new ChoiceOptions(formats));
        }
        if (this.getActiveModel().isEnabledState()) {
            // The long column's range runs from the active model's row count up to its column
            // count, in steps of 1.
            final BoundedDecimalValue boundedDecimalValue = new BoundedDecimalValue(BigDecimal.valueOf(this.getActiveModel().getRowCount()), BigDecimal.valueOf(this.getActiveModel().getColumnCount()), BigDecimal.valueOf(1L), 0, true);
            boundedDecimalValue.setDescription(unnamed.AttributeKeys.rangeDescription.format(false, new String[0]));
            this.columnTypes.put(new Integer(index++), StatusTable.longColumnKey);
            tableView.addColumn(unnamed.AttributeKeys.longHeader.format(false, new String[0]), true, new RangeToolTip(boundedDecimalValue, ""));
        }
        this.columnTypes.put(new Integer(index++), StatusTable.primaryTribColumnKey);
        tableView.addColumn(this.primaryLabel, false, new IconCellRenderer(LinkStatusImage.lineAisStatus.getIcon(), 5));
        // The last index is used without an increment, so after a rebuild the map holds exactly
        // one key per column.
        this.columnTypes.put(new Integer(index), StatusTable.secondaryTribColumnKey);
        tableView.addColumn(this.secondaryLabel, false, new IconCellRenderer(LinkStatusImage.lineAisStatus.getIcon(), 5));
        this.fillRows(tableView);
        this.tableModel = tableView;
    }
    
    private void fillRows(final TableViewModel tableViewModel) {
        final int columnCount = tableViewModel.getTableModel().getColumnCount();
        // Adds one all-null row per entry of the active model, each sized to the new column count.
        for (int entryCount = this.getActiveModel().getEntryCount(), i = 0; i < entryCount; ++i) {
            tableViewModel.addRow(new Object[columnCount]);
        }
        this.tableModel.fireTableChanged();
    }

    public final void activate() {
        this.tableModel.activate();
    }

    public final void deactivate() {
        this.tableModel.deactivate();
    }

    // True unless both models are valid and report different entry keys.
    static boolean modelsMatch(final StatusTable table) {
        if (table.primaryModel.isModelValid() && table.secondaryModel.isModelValid()) {
            return Arrays.equals(table.primaryModel.getEntryKeys(), table.secondaryModel.getEntryKeys());
        }
        return true;
    }
    
    static {
        // Each key is formatted once, and computeValue and setValueAt compare these exact
        // instances.
        integerColumnKey = AttributeKeys.integerColumn.format(false, new String[0]);
        booleanColumnKey = AttributeKeys.booleanColumn.format(false, new String[0]);
        stringColumnKey = AttributeKeys.stringColumn.format(false, new String[0]);
        optionColumnKey = AttributeKeys.optionColumn.format(false, new String[0]);
        longColumnKey = AttributeKeys.longColumn.format(false, new String[0]);
        listColumnKey = AttributeKeys.listColumn.format(false, new String[0]);
        primaryTribColumnKey = AttributeKeys.primaryTribColumn.format(false, new String[0]);
        secondaryTribColumnKey = AttributeKeys.secondaryTribColumn.format(false, new String[0]);
        // Shared fallback cell content for a tributary column whose model is invalid: a single
        // unknown status.
        columnRenderers = new wmt.common.framework.ComponentSummary[] { LinkStatusImage.unknownStatus };
    }
}
