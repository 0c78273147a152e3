/*
 * Each change notification adds one to the queue's completed count, then asks the queue to check
 * for completion.
 */
package unnamed;

final class IncrementAndRefresh
        implements Notifiable {
  private ActionQueue owner;

  IncrementAndRefresh(ActionQueue queue) {
    owner = queue;
  }

  public final void handleChange() {
    owner.completed++;
    owner.checkComplete();
  }
}
