package portal.publishers;

import unnamed.Callback2;

/**
 * Called when the edited value of a cell of a {@link RowStore} has been written to the device:
 * the value becomes the cell's committed value, so the cell no longer counts as modified.
 */
final class CellCommitCallback implements Callback2 {
    private final ObservedValue cell;

    CellCommitCallback(RowStore store, ObservedValue cell) {
        this.cell = cell;
    }

    public void update() {
        cell.commit(cell.getValue());
    }
}
