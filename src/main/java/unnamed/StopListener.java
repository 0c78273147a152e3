/*
 * Each accepted value triggers InstanceTracker.collectSnapshot().
 */
package unnamed;

final class StopListener implements ValueConsumer
{
  StopListener(MenuBarManager manager)
  { super(); }

  public final void accept(Object object)
  { InstanceTracker.collectSnapshot(); }
}
