package unnamed;

final class ForwardingCallback
  implements Callback2
{
  private SensorLoader target;

  ForwardingCallback(SensorLoader target) {
    this.target = target;
  }

  /**
   * Stops the sensor instance held by the target loader each time the callback fires.
   */
  public final void fire() {
    target.sensorInstance.stop();
  }
}
