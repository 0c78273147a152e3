package unnamed;

final class UpRemovalForwarderOne
  implements Handler
{
  private FieldBinder target;

  UpRemovalForwarderOne(FieldBinder target) {
    this.target = target;
  }

  /**
   * Passes each interval on to the binder's updateRange.
   */
  public final void handle(Interval event) {
    target.updateRange(event);
  }
}
