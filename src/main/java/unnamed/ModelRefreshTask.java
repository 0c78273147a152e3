/*
 * Takes the owner's current Status and, when it changes from one with support to one without,
 * resets every row. The reset gives each row level i+1 and the default profile, and gives rows 0
 * to 3 the label 1-4095. It then caches the status and hands it to updateAsynchronously.
 */
package unnamed;

final class ModelRefreshTask implements Runnable, Notifiable {
  private MonitoredModelAdapter owner;

  ModelRefreshTask(MonitoredModelAdapter owner) {
    this.owner = owner;
  }

  public final void run() {
    Status cachedValue = (Status) owner.sourceModel.getValue();
    // A Refresh All since the task was posted cleared the mode; its next value posts the task again.
    if (cachedValue == null) {
      return;
    }
    PortType[] changes = cachedValue.getPortTypes();
    // The reset runs only on a switch from a status with support to a different status without it.
    if (owner.cachedValue != null && owner.cachedValue != cachedValue && !cachedValue.hasSupport() && owner.cachedValue.hasSupport()) {
      for (int i = 0; i < owner.dataPublisher.getRowCount(); i++) {
        owner.setLevel(i, i + 1);
        owner.setUtilization(i, wmt.common.components.PortProfile.DEFAULT_PROFILE);
        if (i < 4) {
          owner.setLabel(i, "1-4095");
        }
      }
    }
    owner.cachedValue = cachedValue;
    owner.updateAsynchronously(cachedValue, changes);
  }
}
