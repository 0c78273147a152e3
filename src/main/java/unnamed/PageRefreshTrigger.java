/*
 * A Notifiable that, when run, calls refresh2 on the PagedTableModel given at construction.
 */
package unnamed;

final class PageRefreshTrigger
  implements Notifiable
{
  private PagedTableModel target;
  
  PageRefreshTrigger(PagedTableModel model)
  {
    this.target = model;
  }
  
  public final void run()
  {
    this.target.refresh2();
  }
}
