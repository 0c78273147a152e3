/*
 * Stores the browsed cell's row and column on the owning TributaryPanel, then refreshes the
 * tributaries and shows the popup, unless a popup is already visible.
 */
package unnamed;

class DetailsUpdateHandler implements CellBrowseHandler {
    private TributaryPanel owner;
    
    DetailsUpdateHandler(TributaryPanel owner) {
        this.owner = owner;
    }

    public final void handle(TableCellRef cell) {
        owner.column = cell.getColumn();
        owner.row = cell.getRow();
        // The cell position is stored before this check, so an open popup still sees the latest
        // cell even though no refresh happens.
        if (owner.popupMenu != null && owner.popupMenu.isVisible() != false) {
            return;
        }
        TributaryPanel.refreshTribs(owner);
        TributaryPanel.showPopup(owner);
    }
}
