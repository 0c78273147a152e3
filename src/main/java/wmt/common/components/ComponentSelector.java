/*
 * Backs a channel selection view with a table whose columns depend on what the channel data
 * accessor reports, plus two combo box models. The constructor registers the accessor, the
 * performance model and the encoding provider as service dependencies and monitored models.
 * onPrepareService builds the first table. Each later change event either refreshes cells in
 * place, rebuilds the whole table or refreshes the combos, depending on which model fired.
 * indexLabels records the label for each column position and is rebuilt together with the columns.
 */
package wmt.common.components;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.AttributeKeys;
import unnamed.BoundedDecimalValue;
import unnamed.ChannelDataAccessor;
import unnamed.ChoiceOptions;
import unnamed.TributaryEncodingProvider;
import unnamed.CountRange;
import unnamed.BooleanLabels;
import unnamed.Preconditions;
import unnamed.RangeToolTip;
import unnamed.TributaryPerformanceModel;
import unnamed.StringValidator;
import unnamed.TransportType;
import unnamed.ValueChangeListener2;

import wmt.common.framework.BitRateType;
import wmt.common.framework.LineCode;
import wmt.common.framework.LinkStatusImage;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ServiceCondition;

public final class ComponentSelector extends MonitoringService implements ChannelSelectorModel {
    final TributaryPerformanceModel rowSource;
    final ChannelDataAccessor channelData;
    private final TributaryEncodingProvider feProvider;
    private final ComboBoxSync comboModels;
    /**
     * Placeholder view until onPrepareService calls rebuildTable, which replaces it with a freshly
     * built instance.
     */
    private TableViewModel tableModel = TableViews.createTableView(new TypedTableAdapter(this));
    
    /**
     * Labels are resolved once when the class loads; rebuildTable stores them in indexLabels under
     * the position of the matching column.
     */
    static final String LABEL_DEFAULT =
            AttributeKeys.DEFAULT_TEXT.resolve(false, new String[0]);
    static final String LABEL_SECOND =
            AttributeKeys.SECOND_TEXT.resolve(false, new String[0]);
    static final String LABEL_THIRD =
            AttributeKeys.THIRD_TEXT.resolve(false, new String[0]);
    static final String LABEL_FOURTH =
            AttributeKeys.FOURTH_TEXT.resolve(false, new String[0]);
    static final String LABEL_FIFTH =
            AttributeKeys.FIFTH_TEXT.resolve(false, new String[0]);
    static final String LABEL_SIXTH =
            AttributeKeys.SIXTH_TEXT.resolve(false, new String[0]);
    static final String LABEL_SEVENTH =
            AttributeKeys.SEVENTH_TEXT.resolve(false, new String[0]);
    
    final Map indexLabels = new HashMap();
    /**
     * Bit rate in effect at the last rebuild; each accessor change compares against it to choose
     * between a cell refresh and a full rebuild.
     */
    private BitRateType cachedContext = null;

    
    public ComponentSelector(
            NamedStateHolder namedStateTable, ChannelDataAccessor channelDataAccessor,
            TributaryPerformanceModel rowSource4, TributaryEncodingProvider feProvider2) {
        super(namedStateTable);
        
        Preconditions.requireNonNull(channelDataAccessor, rowSource4, feProvider2);
        channelData = channelDataAccessor;
        rowSource = rowSource4;
        feProvider = feProvider2;
        // Rows can be selected only as one contiguous block.
        getSource().setSelectionMode(
                ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        addServiceDependencies(channelDataAccessor);
        addServiceDependencies(rowSource4);
        addServiceDependencies(feProvider2);
        addMonitoredModel(channelDataAccessor);
        addMonitoredModel(rowSource4);
        addMonitoredModel(feProvider2);
        // Created last, after every field it may read through the adapter has been assigned.
        comboModels = new ComboBoxSync(new ComboSourceAdapter(this));
    }

    public final ComboBoxModel getFirstModel() {
        return comboModels.getRowModel();
    }


    public final ComboBoxModel getSecondModel() {
        return comboModels.getColumnModel();
    }

    /**
     * A framing reported by the accessor's current value takes precedence; the selected bit rate
     * is the fallback when there is no value or the value has no framing.
     */
    public final BitRateType getChannel() {
        BitRateType contextOverride;
        
        if (channelData.getValue() != null
                && (contextOverride = channelData.getValue().getFraming()) != null) {
            return contextOverride;
        }
        
        return channelData.getSelected();
    }

    /**
     * Relies on getChannel, so a framing override changes the answer.
     */
    public final boolean isDualMode() {
        return getChannel().supports(feProvider.getFe());
    }

    public final String describe(TransportType fe) {
        return channelData.describeRecord(fe);
    }

    public final void activate() {
        tableModel.activate();
    }

    public final void deactivate() {
        tableModel.deactivate();
    }

    public final boolean hasEntry(int row) {
        return tableModel.isRowSelected(row);
    }

    public final ValueChangeListener2 entryAt(int row) {
        return tableModel.getRow(row);
    }

    public final TableModel getSettings() {
        return tableModel.getTableModel();
    }

    public final ListSelectionModel getSource() {
        return tableModel.getSelectionModel();
    }
    
    /**
     * Dispatches on which monitored model fired; events from any other source are ignored.
     */
    protected final void onMonitoredModelChange(ParameterEvent s) {
        Object object;
        
        if ((object = s.getSource()) == channelData) {
            comboModels.refresh();

            // Same bit rate and row count: only the cell values need refreshing
            if (channelData.getSelected() == cachedContext
                    && channelData.getCount() == tableModel.getTableModel().getRowCount()) {
                tableModel.refreshView();
                notifyModelChangeListeners();
            } else {
                // Bit rate or row count differs, so columns and rows are rebuilt, row 0 is dropped
                // as in onPrepareService, and listeners get the ViewTableAltered flag to signal a
                // structural change.
                rebuildTable();
                tableModel.fireTableChanged();
                tableModel.removeRow(0);
                notifyModelChangeListeners(
                        "ViewTableAltered", Boolean.TRUE);
            }
        } else if (object == rowSource) {
            // Performance data changes affect only cell values, so the table structure is kept.
            tableModel.refreshView();
            notifyModelChangeListeners();
        } else if (object == feProvider) {
            // An encoding change affects only the combo contents, not the table.
            comboModels.refresh();
            notifyModelChangeListeners();
        }
    }


    protected final void onPrepareService() {
        // The table must exist before the base class finishes preparing the service; row 0 is
        // dropped after filling, in the same order as in the rebuild branch of
        // onMonitoredModelChange.
        rebuildTable();
        tableModel.removeRow(0);
        super.onPrepareService();
    }

    /**
     * Assembles the replacement view in full and only then assigns it to tableModel; being
     * synchronized, two rebuilds cannot interleave.
     */
    private synchronized void rebuildTable() {
        int index;

        cachedContext = channelData.getSelected();
        index = 0;
        TableViewModel newTable = TableViews.createTableView(new TypedTableAdapter(this));
        // Cleared and refilled in step with addColumn, so key n always names column n of the new
        // view.
        indexLabels.clear();

        {
            // The first three columns and the last are added on every rebuild, while the sixth,
            // fourth and fifth labels appear only when their accessor check passes, so later
            // positions shift; e.g. with no selection and not editable but enabled, LABEL_FIFTH
            // lands at index 3 and LABEL_SEVENTH at 4.
            indexLabels.put(new Integer(index++), LABEL_DEFAULT);
            newTable.addColumn(AttributeKeys.FIRST_COLUMN_NAME.resolve(false, new String[0]), false, null);
            indexLabels.put(new Integer(index++), LABEL_SECOND);
            newTable.addColumn(AttributeKeys.SECOND_TEXT.resolve(false, new String[0]), true, new BooleanLabels(AttributeKeys.SECOND_COLUMN_TOOLTIP.resolve(false, new String[0]), AttributeKeys.SECOND_COLUMN_DETAIL.resolve(false, new String[0])));
            indexLabels.put(new Integer(index++), LABEL_THIRD);
            newTable.addColumn(AttributeKeys.THIRD_TEXT.resolve(false, new String[0]), true, new StringValidator(128, true));
            ServiceCondition[] descriptors = channelData.getDescriptors();

            if (channelData.hasSelection()) {
                indexLabels.put(new Integer(index++), LABEL_SIXTH);
                newTable.addColumn(AttributeKeys.SIXTH_TEXT.resolve(false, new String[0]), true, new ChoiceOptions(descriptors, true, true));
            }

            LineCode[] formats = channelData.getFormats();

            if (channelData.isEditable()) {
                indexLabels.put(new Integer(index++), LABEL_FOURTH);
                newTable.addColumn(AttributeKeys.FOURTH_TEXT.resolve(false, new String[0]), true, new ChoiceOptions(formats, true, true));
            }

            if (channelData.isEnabledState()) {
                BoundedDecimalValue range = new BoundedDecimalValue(BigDecimal.valueOf(channelData.getRowCount()), BigDecimal.valueOf(channelData.getColumnCount()), BigDecimal.valueOf(1), 0, true);

                range.setUnit(AttributeKeys.RANGE_UNIT.resolve(false, new String[0]));
                indexLabels.put(new Integer(index++), LABEL_FIFTH);
                newTable.addColumn(AttributeKeys.RANGE_TOOLTIP.resolve(false, new String[0]), true, new RangeToolTip(range, ""));
            }

            // index is not incremented here because this is the final column.
            indexLabels.put(new Integer(index), LABEL_SEVENTH);
            newTable.addColumn(AttributeKeys.SEVENTH_TEXT.resolve(false, new String[0]), false, new CountRange(LinkStatusImage.lineAisStatus, 5));
            this.fillRows(newTable);
            tableModel = newTable;
        }
    }

    /**
     * Adds one empty row per accessor count, each array sized to the column count just built, then
     * fires one table change for the whole batch.
     */
    private void fillRows(TableViewModel dataModel) {
        int colCount = dataModel.getTableModel().getColumnCount();
        int i = 0;

        for (int maxRows = this.channelData.getCount(); i < maxRows; ++i) {
            // Every cell starts as null.
            dataModel.addRow(new Object[colCount]);
        }

        dataModel.fireTableChanged();
    }
}
