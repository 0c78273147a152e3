package portal.config.ethernet.qos;

import unnamed.CellBrowseHandler;
import unnamed.TableCellRef;

/**
 * A table cell handler to open the cell editor at the cell when
 * a new table cell is delivered.
 */
final class ConfigUpdateListener implements CellBrowseHandler {
    private CellPopupEditor popupEditor;

    /**
     * Class constructor.
     *
     * @param parent the parent editor panel
     */
    ConfigUpdateListener(CellPopupEditor parent) {
        this.popupEditor = parent;
    }

    /**
     * Method to handle the delivery of a newly evaluated value.
     *
     * @param value the reselected table cell
     */
    public final void handle(TableCellRef value) {
        // Target, column and row are stored before the popup is shown, so showPopup sees the
        // new cell.
        popupEditor.cellRef = value;
        popupEditor.column = value.getColumn();
        popupEditor.row = value.getRow();
        // An open, visible popup is left where it is; only a missing or hidden popup is shown at
        // the new cell.
        if ((popupEditor.popup == null) || !popupEditor.popup.isVisible()) {
            CellPopupEditor.showPopup(popupEditor);
        }
    }
}
