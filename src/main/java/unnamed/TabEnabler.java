/*
 * Shows or hides the host's first two label fields together, following a boolean publisher.
 */
package unnamed;

import portal.publishers.Publisher;

final class TabEnabler
  implements Notifiable
{
  private Publisher condition;
  private DacGePortSettingsPanel host;
  
  TabEnabler(DacGePortSettingsPanel paramPortSettingsPanel3, Publisher paramPublisher)
  {
    this.host = paramPortSettingsPanel3;
    this.condition = paramPublisher;
  }
  
  public final void update()
  {
    // An unavailable publisher counts as false, so both fields are hidden until a true value
    // arrives.
    boolean bool = (this.condition.isAvailable()) && (((Boolean)this.condition.getValue()).booleanValue());
    this.host.labelFields[0].getComponent().setVisible(bool);
    this.host.labelFields[1].getComponent().setVisible(bool);
  }
}
