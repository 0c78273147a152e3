package unnamed;

final class UpForwarderThree
  implements Handler
{
  private FieldBinder target;

  UpForwarderThree(FieldBinder target) {
    this.target = target;
  }

  /**
   * Passes each interval on to the binder's updateLeftEdge.
   */
  public final void handle(Interval event) {
    target.updateLeftEdge(event);
  }
}
