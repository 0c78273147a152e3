package unnamed;

final class UpForwarderTwo
  implements Handler
{
  private FieldBinder target;

  UpForwarderTwo(FieldBinder target) {
    this.target = target;
  }

  /**
   * Passes each interval on to the binder's updateLeftEdge.
   */
  public final void handle(Interval event) {
    target.updateLeftEdge(event);
  }
}
