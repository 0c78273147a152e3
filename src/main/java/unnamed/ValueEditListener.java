/*
 * Refreshes the dialog's buttons on every change to the watched document.
 */
package unnamed;

final class ValueEditListener
  extends DocumentChangeAdapter
{
  private ListSelectionDialog owner;

  ValueEditListener(ListSelectionDialog owner) {
    this.owner = owner;
  }

  public final void onChange() {
    owner.updateButtons();
  }
}
