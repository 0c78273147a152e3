package unnamed;

final class RefreshAction3
  extends DocumentChangeAdapter
{
  private ListSelectionDialog owner;

  RefreshAction3(ListSelectionDialog owner) {
    this.owner = owner;
  }

  /**
   * Any document change refreshes the button states.
   */
  public final void onChange() {
    owner.updateButtons();
  }
}
