package unnamed;

final class UpForwarderOne
  implements Handler
{
  private FieldBinder target;

  UpForwarderOne(FieldBinder target) {
    this.target = target;
  }

  /**
   * Passes each interval on to the binder's updateLeftEdge.
   */
  public final void handle(Interval event) {
    target.updateLeftEdge(event);
  }
}
