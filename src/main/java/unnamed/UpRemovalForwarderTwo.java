package unnamed;

final class UpRemovalForwarderTwo
  implements Handler
{
  private FieldBinder target;

  UpRemovalForwarderTwo(FieldBinder target) {
    this.target = target;
  }

  /**
   * Passes each interval on to the binder's updateRange.
   */
  public final void handle(Interval event) {
    target.updateRange(event);
  }
}
