package unnamed;

/**
 * Selects all the text of the listener's editor field when run.
 */
final class SelectAllTask2
  implements Runnable
{
  private DeferredFocusListener target;
  
  SelectAllTask2(DeferredFocusListener listener)
  {
    this.target = listener;
  }
  
  public final void run()
  {
    target.owner.textField.selectAll();
  }
}
