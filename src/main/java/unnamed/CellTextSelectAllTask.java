/*
 * Runnable that, when run, selects all text in the text field owned by the given
 * DeferredFocusListener's owner.
 */
package unnamed;

final class CellTextSelectAllTask
  implements Runnable
{
  private DeferredFocusListener target;
  
  CellTextSelectAllTask(DeferredFocusListener listener)
  {
    this.target = listener;
  }
  
  public final void run()
  {
    target.owner.textField.selectAll();
  }
}
