/*
 * Re-applies the owner MacFilterPanel's filter on every state change it is notified of.
 */
package portal.diagnostics.ethernet;

import unnamed.StateListener;
import unnamed.StateEvent;

final class RefreshTrigger implements StateListener {

  private MacFilterPanel owner;

  public final void onChanged(StateEvent event) {
    owner.applyFilter();
  }

  /**
   * The marker byte is ignored; the package-visible constructor passes 0.
   */
  private RefreshTrigger(MacFilterPanel owner, byte marker) {
    this.owner = owner;
  }

  RefreshTrigger(MacFilterPanel owner) {
    this(owner, (byte) 0);
  }
}
