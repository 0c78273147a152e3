/*
 * Each accepted value triggers InstanceTracker.printChanges().
 */
package unnamed;

final class StartListener implements ValueConsumer
{
  StartListener(MenuBarManager manager)
  { super(); }

  public final void accept(Object object)
  { InstanceTracker.printChanges(); }
}
