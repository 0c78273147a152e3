package unnamed;

final class ForwardingCallback
  implements Notifiable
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
