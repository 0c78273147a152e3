/*
 * On completion, asks the router to route and only then refreshes the router's aggregate.
 */
package unnamed;

final class CompletionCallback implements Notifiable {
  private SlotRouter owner;

  CompletionCallback(SlotRouter router) {
    owner = router;
  }

  public final void runCompletion() {
    owner.route();
    owner.aggregate.refresh();
  }
}
