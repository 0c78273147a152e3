/*
 * Backs a single-selection table with one row per DataTable entry: column 0 shows the entry's
 * value, column 1 its label and column 2 rows from a TributaryPerformanceModel. Changes of the
 * data, column and selection models are passed on to this service's listeners, and data and column
 * changes also refresh the table. When a DiagnosticTimerList and a SlotAccess are both supplied,
 * it keeps one SummaryPanel per tributary fed with slot statistics and builds a cached timer panel
 * for the selected row. Without them, those components fall back to empty panels. The selected
 * index also picks the root component from the ServiceComponentProvider.
 */
package wmt.common.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import unnamed.ServiceComponentProvider;
import unnamed.DataTable;
import unnamed.DiagnosticControlTimerView;
import unnamed.DiagnosticTimer;
import unnamed.DiagnosticTimerList;
import unnamed.Messages;
import unnamed.Preconditions;
import unnamed.TributaryPerformanceModel;
import unnamed.SensorModelLauncher;
import unnamed.SizeRange;
import unnamed.StringValidator;
import unnamed.SummaryPanel;
import unnamed.ToggleablePanel;
import unnamed.ValueChangeListener2;

import wmt.common.framework.LinkStatusImage;
import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.common.sensormodels.SlotAccess;

public final class PrbsModel extends MonitoringService implements ViewComponent {
    private final DataTable dataModel;
    private final TributaryPerformanceModel columnModel;
    private final ServiceComponentProvider selectionModel;
    /**
     * Table values come from computeValue through the delegate; the table rows themselves carry no
     * data.
     */
    private final TableViewModel tableView = TableViews.createTableView(new ModelDelegate(this));
    /**
     * Holds one SummaryPanel per tributary, at position i for tributary i; it is filled only when
     * isReadOnly is true.
     */
    private final List rowPanels = new ArrayList();
    /**
     * Guards the one-time column setup in onPrepareService; it is never reset, so repeated
     * preparations do not add the columns again.
     */
    private boolean prbsEnabled = false;
    private DiagnosticTimerList tributaryModel = null;
    /**
     * Holds the timer panels for getLabelComponent, keyed by the selected row index as an Integer;
     * it is cleared on each preparation.
     */
    private Map panelCache = new HashMap();
    private SlotAccess sensorModel = null;
    SensorModelLauncher tributaryInfo = null;
    /**
     * Fallbacks returned by getEditorComponent and getLabelComponent when the selection has no
     * panel.
     */
    private final JPanel emptyPanel = new JPanel();
    private final JPanel errorPanel = new JPanel();

    /**
     * The first three arguments must be non-null. The timer list and the slot access are optional
     * but must be given together, and only then are they tracked as dependencies and the sensor
     * model monitored.
     */
    public PrbsModel(DataTable dataTable, TributaryPerformanceModel rowSource4, ServiceComponentProvider componentProvider3, DiagnosticTimerList itemList, SlotAccess slotAccess, SensorModelLauncher sensor, NamedStateHolder namedStateHolder) {
        super(namedStateHolder);
        Preconditions.requireNonNull(dataTable, rowSource4, componentProvider3);
        this.dataModel = dataTable;
        this.columnModel = rowSource4;
        this.selectionModel = componentProvider3;
        this.tributaryModel = itemList;
        this.sensorModel = slotAccess;
        this.tributaryInfo = sensor;
        this.getSource().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.getSource().addListSelectionListener(new SelectionNotifier(this));
        this.addServiceDependencies(this.dataModel);
        this.addServiceDependencies(this.columnModel);
        this.addServiceDependencies(this.selectionModel);
        if (this.isReadOnly()) {
            this.addServiceDependencies(this.tributaryModel);
            this.addServiceDependencies(this.sensorModel);
            this.addMonitoredModel(this.sensorModel);
        }
        this.addMonitoredModel(this.dataModel);
        this.addMonitoredModel(this.columnModel);
        this.addMonitoredModel(this.selectionModel);
    }

    @Override
    protected final void onMonitoredModelChange(ParameterEvent event) {
        Object source;
        if ((source = event.getSource()) == this.dataModel) {
            PrbsModel prbsModel = this;
            // Rows are rebuilt only when the count of entries differs from the table's row count;
            // otherwise a plain table refresh is enough.
            boolean bl = prbsModel.getSettings().getRowCount() == prbsModel.dataModel.getCount();
            if (!bl) {
                prbsModel.rebuildRows();
            }
            prbsModel.tableView.fireTableChanged();
            prbsModel.notifyModelChangeListeners();
            return;
        }
        if (source == this.columnModel) {
            PrbsModel prbsModel = this;
            prbsModel.tableView.fireTableChanged();
            prbsModel.notifyModelChangeListeners();
            return;
        }
        if (source == this.selectionModel) {
            this.notifyModelChangeListeners();
            return;
        }
        // Pushes slot i's statistics into panel i and marks the panel stale when the slot is
        // disabled; this branch runs only in the isReadOnly case, because only then is the sensor
        // model monitored.
        if (source == this.sensorModel) {
            PrbsModel prbsModel = this;
            for (int i = 0; i < prbsModel.tributaryModel.getCount(); ++i) {
                SummaryPanel summaryPanel = (SummaryPanel)prbsModel.rowPanels.get(i);
                summaryPanel.setStatistics(prbsModel.sensorModel.getSlot(i));
                summaryPanel.setStale(!prbsModel.sensorModel.isSlotEnabled(i));
            }
            return;
        }
        // Only the sources registered in the constructor are expected to reach this point.
        assert false;
    }

    @Override
    protected final void onPrepareService() {
        // The caches are dropped so that the panels are rebuilt against the current timer list.
        this.panelCache.clear();
        this.rowPanels.clear();
        if (this.isReadOnly()) { 
	        for (int i = 0; i < this.tributaryModel.getCount(); ++i) {
	            // IndexActionListener receives i + 1, so the first tributary is numbered 1.
	            this.rowPanels.add(new SummaryPanel(new IndexActionListener(this, i + 1)));
	        }
        }
        if (!this.prbsEnabled) {
            this.prbsEnabled = true;
            this.tableView.clearSelection();
            // The second column is given a StringValidator(128), and the third a SizeRange built
            // from the line AIS icon's width and height and 5.
            this.tableView.addColumn(Messages.wR.get(false, new String[0]), false, null);
            this.tableView.addColumn(Messages.adu.get(false, new String[0]), false, new StringValidator(128));
            this.tableView.addColumn(Messages.Ra.get(false, new String[0]), false, new SizeRange(new Dimension(LinkStatusImage.lineAisStatus.getIcon().getIconWidth(),
                LinkStatusImage.lineAisStatus.getIcon().getIconHeight()), 5));
            this.rebuildRows();
        }
        // Runs after the rows exist and before the superclass completes its preparation.
        this.ensureSelection();
        super.onPrepareService();
    }

    /**
     * For example, column 0 of row 2 wraps dataModel.getValueAt(2) in an Integer, while column 3
     * throws with the message "Column 3 unknown!".
     */
    protected final Object computeValue(int row, int column) {
        switch (column) {
            case 0: {
                return new Integer(this.dataModel.getValueAt(row));
            }
            case 1: {
                return this.dataModel.getLabel(row);
            }
            case 2: {
                return this.columnModel.getRows(row);
            }
        }
        throw new IndexOutOfBoundsException(new StringBuffer().append("Column ").append(column).append(" unknown!").toString());
    }

    /**
     * With assertions disabled this does nothing, so rejected writes pass silently.
     */
    public static void rejectValueSet() {
        assert false : "setValueAt shouldn't be called for this model!";
    }

    @Override
    public final Component getRootComponent() {
        return this.selectionModel.getComponent(this.getSelectedIndex());
    }

    /**
     * The assertion requires the timer list and the slot access to be both null or both set.
     */
    public final boolean isReadOnly() {
        assert (!(this.tributaryModel == null ^ this.sensorModel == null));
        return this.tributaryModel != null;
    }

    @Override
    public final JComponent getLabelComponent() {
        // Any failure, including an unsupported tributary reported by checkSupported, yields
        // errorPanel instead of throwing.
        try {
            this.checkSupported();
            int n = this.getSelectedIndex();
            Integer key = new Integer(n);
            // The panel for a row is built only once: a label with mnemonic p points at the timer
            // view, separated from it by a 12-pixel right inset.
            if (!this.panelCache.containsKey(key)) {
                DiagnosticTimer diagnosticTimer = this.tributaryModel.getItem(n);
                DiagnosticControlTimerView diagnosticControlTimerView = new DiagnosticControlTimerView(diagnosticTimer);
                JLabel jLabel = new JLabel(Messages.GH.get(false, new String[0]));
                jLabel.setDisplayedMnemonic('p');
                jLabel.setLabelFor(diagnosticControlTimerView);
                jLabel.setFont(PortalLookAndFeel.getDefaultFont());
                ToggleablePanel toggleablePanel = new ToggleablePanel();
                toggleablePanel.setLayout(new GridBagLayout());
                toggleablePanel.add(jLabel, new GridBagBuilder(0, 0, (byte) 0).setInsets(new Insets(0, 0, 0, 12)).getConstraints());
                toggleablePanel.add(diagnosticControlTimerView, new GridBagBuilder(1, 0, (byte) 0).getConstraints());
                this.panelCache.put(key, toggleablePanel);
            }
            return (JComponent)this.panelCache.get(key);
        }
        catch (Exception exception) {
            return this.errorPanel;
        }
    }

    @Override
    public final JComponent getEditorComponent() {
        JComponent editor;
        try {
            // Failures such as an unsupported tributary or an index past the end of rowPanels
            // return emptyPanel.
            this.checkSupported();
            int n = this.getSelectedIndex();
            editor = (JComponent)this.rowPanels.get(n);
            return editor;
        }
        catch (Exception exception) {
            editor = this.emptyPanel;
            return editor;
        }
    }

    private void checkSupported() {
        if (!this.isReadOnly()) {
            throw new IllegalStateException("Prbs is not supported for this tributary");
        }
    }

    /**
     * Ensures a selection first, then reads the index through the table view's getRowCount3.
     */
    private int getSelectedIndex() {
        this.ensureSelection();
        return this.tableView.getRowCount3();
    }

    /**
     * When nothing is selected, calls removeRow(0) on the table view before any index is read.
     */
    private void ensureSelection() {
        if (this.getSource().isSelectionEmpty()) {
            this.tableView.removeRow(0);
        }
    }

    /**
     * Adds one blank three-cell row per DataTable entry; the cell contents are supplied by
     * computeValue.
     */
    private void rebuildRows() {
        this.tableView.clearRows();
        for (int i = 0; i < this.dataModel.getCount(); ++i) {
            Object[] objectArray = new Object[3];
            this.tableView.addRow(objectArray);
        }
        this.tableView.fireTableChanged();
    }

    /**
     * These four methods expose the table view's row selection, its rows, its table model and its
     * selection model.
     */
    @Override
    public final boolean hasEntry(int index) {
        return this.tableView.isRowSelected(index);
    }

    @Override
    public final ValueChangeListener2 entryAt(int index) {
        return this.tableView.getRow(index);
    }

    @Override
    public final TableModel getSettings() {
        return this.tableView.getTableModel();
    }

    @Override
    public final ListSelectionModel getSource() {
        return this.tableView.getSelectionModel();
    }

}
