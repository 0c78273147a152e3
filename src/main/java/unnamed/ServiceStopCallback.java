package unnamed;

/**
 * Callback that reloads the service controller.
 */
final class ServiceStopCallback
  implements ValueConsumer
{
  ServiceStopCallback(MenuBarManager menuBarManager)
  {
  }

  /**
   * Reloads the service controller.
   * @param value unused
   */
  public void accept(final Object value)
  {
    // The value is ignored; every call reloads the controller.
    ServiceController.getInstance().reload();
  }
}
