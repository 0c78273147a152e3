/*
 * Read-only view of a toggle's on, available and locked flags, plus registration of Notifiable
 * updaters.
 */
package unnamed;

public interface ToggleControl {
  boolean isOn();

  boolean isAvailable();

  boolean isLocked();

  void addUpdater(Notifiable updater);
}
