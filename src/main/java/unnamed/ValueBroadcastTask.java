/*
 * Writes one value into the given attribute of every row of the owner's data publisher, rereading
 * the row count on each pass.
 */
package unnamed;

final class ValueBroadcastTask implements Runnable {
  private portal.publishers.Attribute model;
  private Object value;
  private MonitoredModelAdapter owner;

  ValueBroadcastTask(MonitoredModelAdapter owner, portal.publishers.Attribute model, Object value) {
    this.owner = owner;
    this.model = model;
    this.value = value;
  }

  public final void run() {
    for (int i = 0; i < owner.dataPublisher.getRowCount(); i++) {
      owner.dataPublisher.setValue(i, this.model, value);
    }
  }

}
