/*
 * Whenever it is notified, recomputes which circuit editing controls are enabled: the details and
 * range panels and the edit, up, down and connect buttons. Through statusFlag it also publishes
 * whether any connectable endpoint is still unconnected. setModel stores the column table and runs
 * the update at once; each later run reads the model, the table selection and the lock flag
 * afresh. If the model is missing, unlocked or unbound, the settings publisher has no value, or
 * the lock flag is absent, unset or true, every control is disabled and false is published.
 */
package portal.config.circuits;

import javax.swing.JButton;
import javax.swing.JTable;

import unnamed.FilterableTable;
import unnamed.Notifiable;
import unnamed.IncrementOperation;

final class CircuitButtonsUpdater implements Notifiable {
    /**
     * Set only through setModel. It stays null until then, which keeps every control disabled.
     */
    private portal.publishers.ColumnTable model;
    private final CircuitEditor supportInfo;
    private final CircuitConfigView settings;
    private final FilterableTable tableSource;
    private final portal.ui.widgets.PopupPanel detailsPanel;
    private final JButton downButton, connectButton, upButton, editButton;
    private final portal.ui.widgets.PopupPanel rangePanel;
    private final RangeTablePanel startSelector, endSelector;
    private final portal.publishers.FlagPublisher statusFlag;
    private final portal.publishers.Publisher lockFlag;

    public CircuitButtonsUpdater(CircuitEditor supportInfo, CircuitConfigView settings1,
                                 FilterableTable tableSource1, portal.publishers.Publisher lockFlag,
                                 portal.ui.widgets.PopupPanel detailsPanel, JButton downButton, JButton connectButton,
                                 JButton upButton, JButton editButton, portal.ui.widgets.PopupPanel rangePanel,
                                 RangeTablePanel startSelector, RangeTablePanel endSelector,
                                 portal.publishers.FlagPublisher statusFlag) {
        this.supportInfo = supportInfo;
        settings = settings1;
        tableSource = tableSource1;
        this.lockFlag = lockFlag;
        this.detailsPanel = detailsPanel;
        this.downButton = downButton;
        this.connectButton = connectButton;
        this.upButton = upButton;
        this.editButton = editButton;
        this.rangePanel = rangePanel;
        this.startSelector = startSelector;
        this.endSelector = endSelector;
        this.statusFlag = statusFlag;
    }

    public final void setModel(portal.publishers.ColumnTable model) {
        this.model = model;
        // Refreshes at once, so the controls match the new model without waiting for a
        // notification.
        run();
    }

    public final void run() {
        // A true lock flag disables everything, just as any missing precondition does. The cast
        // expects the lock flag to hold a Boolean.
        if (model == null || !model.isLocked() || !model.isBound() || !settings.getPublisher().hasValue() ||
                lockFlag == null || !lockFlag.hasValue() || ((Boolean) lockFlag.getValue()).booleanValue()) {
            this.detailsPanel.setEnabled(false);
            this.editButton.setEnabled(false);
            this.upButton.setEnabled(false);
            this.connectButton.setEnabled(false);
            this.downButton.setEnabled(false);
            this.rangePanel.setEnabled(false);
            this.statusFlag.publish(IncrementOperation.toBoolean(false));
        } else {
            JTable table;
            int selectedRowCount = (table = tableSource.getTable()).getSelectedRowCount();
            int selectedRow = table.getSelectedRow();

            // Neighbour rows are probed at selectedRow - 1 and + 1. The helpers return false
            // outside 0..rowCount-1, so at the table's first or last row the matching move button
            // stays disabled.
            boolean canConnect = canConnectRow(selectedRow);
            boolean active = isRowActive(selectedRow);
            boolean prevActive = isRowActive(selectedRow - 1);
            boolean prevCanConnect = canConnectRow(selectedRow - 1);
            boolean nextActive = isRowActive(selectedRow + 1);
            boolean nextCanConnect = canConnectRow(selectedRow + 1);
            CircuitButtonsUpdater self = this;
            boolean found = false;
            // Scans rows for an endpoint that is connectable but not yet connected and stops at
            // the first hit. The result is only used for the published status flag.
            for (int i = 0; i < self.model.getRowCount(); ++i) {
                CircuitEndpoint endpoint = (CircuitEndpoint) self.model.getValue(i, CircuitAllocator.connectableKey);
                if (!endpoint.isNotConnectable() && endpoint.isNotConnected()) {
                    found = true;
                    break;
                }
            }
            boolean hasUnconnected = found;
            boolean selectionOk = false;
            // Connect needs at least one selected row holding a connectable other than DEFAULT,
            // and canConnectRow must be false for the lead selected row.
            if (selectedRowCount > 0) {
                int[] selectedRows = table.getSelectedRows();
                int anyNonDefault = 0;
                CircuitButtonsUpdater selfInner = this;
                if (this.model.isBound()) {
                    int[] is = selectedRows;
                    int length = selectedRows.length;
                    for (int i2 = 0; i2 < length; ++i2) {
                        int i3 = is[i2];
                        // Selected indices at or past the model's row count are skipped, not read.
                        if (i3 >= selfInner.model.getRowCount() || ((CircuitEndpoint) selfInner.model.getValue(i3, CircuitAllocator.connectableKey)).getConnectable() == CircuitConnectable.DEFAULT)
                            continue;
                        anyNonDefault = 1;
                        break;
                    }
                }
                if (anyNonDefault != 0 && !canConnect) {
                    selectionOk = true;
                }
            }
            boolean selectionEnabled = selectionOk;
            // The details and range panels need exactly one selected row inside the model. The
            // range panel also needs connect to be allowed and a range larger than one, so a range
            // of size 1 leaves it disabled.
            if (selectedRowCount == 1 && selectedRow < this.model.getRowCount()) {
                portal.publishers.Row row = new portal.publishers.Row(this.model, selectedRow);
                this.detailsPanel.setEnabled(RowDetails.hasDetails(row, 0));
                CircuitRange range = (CircuitRange)row.get(CircuitAllocator.rangeKey);
                this.startSelector.setRange(range.getRange());
                this.endSelector.setRange(range.getRange());
                this.rangePanel.setEnabled(selectionEnabled && range.getRange().getSize() > 1);
            } else {
                this.rangePanel.setEnabled(false);
                this.detailsPanel.setEnabled(false);
            }
            // Edit depends only on whether CircuitMerger finds groups over the model's index
            // range, not on the selection.
            this.editButton.setEnabled(CircuitMerger.hasGroups(this.model, CircuitEditorPanel.indexRange(this.model)));
            // Up and down each need a single selected row that is active and not connectable by
            // canConnectRow, and the neighbour above or below must be the same.
            this.upButton.setEnabled(selectedRowCount == 1 && prevActive && active && !canConnect && !prevCanConnect);
            this.downButton.setEnabled(selectedRowCount == 1 && nextActive && active && !canConnect && !nextCanConnect);
            this.connectButton.setEnabled(selectionEnabled);
            this.statusFlag.publish(IncrementOperation.toBoolean(hasUnconnected));
            CircuitButtonsUpdater selfLast = this;
        }
    }

    /**
     * Returns true for every row while supportInfo is enabled. Otherwise it is true only for an
     * in-range row whose connectable CircuitConfigView.isAuxConnectable accepts.
     */
    private boolean canConnectRow(int row) {
        if (this.supportInfo.isEnabled()) {
            return true;
        }
        if (row >= 0 && row < this.model.getRowCount()) {
            CircuitConnectable connectable = ((CircuitEndpoint)this.model.getValue(row, CircuitAllocator.connectableKey)).getConnectable();
            return CircuitConfigView.isAuxConnectable(connectable);
        }
        return false;
    }

    /**
     * A row is active when its change set under validKey is empty. Indices out of range, including
     * -1, count as inactive.
     */
    private boolean isRowActive(int row) {
        if (row >= 0 && row < this.model.getRowCount()) {
            return ((wmt.common.framework.SortedChangeSet)this.model.getValue(row, CircuitAllocator.validKey)).isEmpty();
        }
        return false;
    }
}
