/*
 * Runnable that repositions a PopupLayout's popup menu through ConfigPanel.positionPopup, but only
 * while that menu exists and is visible.
 */
package unnamed;

final class VisibleRefresh
  implements Runnable
{
  public final void run()
  {
    if(task.popupMenu != null && task.popupMenu.isVisible())
    {
      ConfigPanel.positionPopup(task.outer.owner, task.popupMenu, task.handler);
    }
  }

  private PopupLayout task;

  VisibleRefresh(PopupLayout popupwindow)
  {
    task = popupwindow;
  }
}
