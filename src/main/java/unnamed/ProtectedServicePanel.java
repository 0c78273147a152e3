/*
 * An abstract ToggleablePanel whose subclasses supply execute; the service group argument is not
 * stored.
 */
package unnamed;

abstract class ProtectedServicePanel
  extends ToggleablePanel
{
  public abstract void execute();
  
  private ProtectedServicePanel(ProtectedServiceGroup id, byte marker) {}
  
  ProtectedServicePanel(ProtectedServiceGroup id)
  {
    this(id, (byte)0);
  }
}
