package unnamed;

/**
 * Refreshes the edit panel and shows its popup when the current cell
 * changes, unless the popup is already visible.
 */
final class InterfaceStatusListener
  implements CellBrowseHandler
{
  InterfaceStatusListener(final InterfaceEditPanel owner)
  {
    this.owner = owner;
  }

  /**
   * Called when current cell changes.
   * @param ref editor reference relative to current cell.
   */
  public void handle(final TableCellRef ref)
  {
    owner.column = ref.getColumn();
    owner.row = ref.getRow();

    // While the popup is visible, a cell change only updates row and column and does not reload or
    // reposition.
    if (owner.popupMenu == null || !owner.popupMenu.isVisible())
    {
      owner.refreshFields();
      owner.showPopup();
    }
  }

  private InterfaceEditPanel owner;
}
