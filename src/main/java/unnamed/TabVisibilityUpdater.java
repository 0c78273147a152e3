/*
 * Adds or removes the host's centre panel as a tab, following a boolean flag. Nothing changes
 * while the flag is unavailable.
 */
package unnamed;

import portal.publishers.Publisher;

final class TabVisibilityUpdater
  implements Notifiable
{
  private Publisher flag;
  private DacGePortSettingsPanel host;
  
  TabVisibilityUpdater(DacGePortSettingsPanel paramPortSettingsPanel3, Publisher paramPublisher)
  {
    this.host = paramPortSettingsPanel3;
    this.flag = paramPublisher;
  }
  
  public final void update()
  {
    if (!this.flag.isAvailable()) {
      return;
    }
    try
    {
      if ((Boolean)this.flag.getValue())
      {
        // Looking the tab up by title first keeps repeated true updates from adding a duplicate
        // tab.
        if (this.host.tabs.indexOfTab(DacGePortSettingsPanel.title) != -1) {
          return;
        }
        this.host.tabs.addTab(DacGePortSettingsPanel.title, this.host.centerPanel);
        return;
      }
      this.host.tabs.remove(this.host.centerPanel);
    }
    catch (ClassCastException localClassCastException)
    {
      // A value that is not a Boolean is treated like false, and the tab is removed.
      this.host.tabs.remove(this.host.centerPanel);
    }
  }
}
