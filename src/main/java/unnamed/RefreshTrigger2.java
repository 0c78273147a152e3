package unnamed;

/**
 * Callback that refreshes the given paged model.
 */
final class RefreshTrigger2
  implements Callback2
{
  private PagedTableModel target;
  
  RefreshTrigger2(PagedTableModel model)
  {
    this.target = model;
  }
  
  public final void run()
  {
    this.target.refresh2();
  }
}
