package unnamed;

final class ForwardingCallback
  implements Callback2
{
  private SensorLoader target;

  ForwardingCallback(SensorLoader target) {
    this.target = target;
  }

  /**
   * Hands each publisher update on to the target loader's callback.
   */
  public final void fire() {
    target._callback.update();
  }
}
