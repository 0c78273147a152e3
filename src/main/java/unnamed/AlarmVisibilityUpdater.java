/*
 * Shows the host panel's event panel when at least one of three boolean publishers is both
 * available and true, and hides it in every other case, including when none are available.
 */
package unnamed;

import portal.publishers.Publisher;

final class AlarmVisibilityUpdater
  implements Notifiable
{
  private Publisher conditionA;
  private Publisher conditionB;
  private Publisher conditionC;
  private DacGePortSettingsPanel host;
  
  AlarmVisibilityUpdater(DacGePortSettingsPanel host, Publisher conditionA, Publisher conditionB, Publisher conditionC)
  {
    this.host = host;
    this.conditionA = conditionA;
    this.conditionB = conditionB;
    this.conditionC = conditionC;
  }
  
  public final void update()
  {
    // An unavailable condition counts as false, and short-circuiting means getValue is never read
    // or cast for it. For example, A unavailable, B available and false, and C available and true
    // gives visible.
    if (((this.conditionA.isAvailable()) && (((Boolean)this.conditionA.getValue()).booleanValue())) || ((this.conditionB.isAvailable()) && (((Boolean)this.conditionB.getValue()).booleanValue())) || ((this.conditionC.isAvailable()) && (((Boolean)this.conditionC.getValue()).booleanValue())))
    {
      this.host.eventPanel.setVisible(true);
      return;
    }
    this.host.eventPanel.setVisible(false);
  }
}
