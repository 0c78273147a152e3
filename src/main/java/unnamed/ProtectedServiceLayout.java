package unnamed;

/**
 * Action panel whose subclasses supply execute.
 */
abstract class ProtectedServiceLayout
  extends ToggleablePanel
{
  public abstract void execute();
  
  private ProtectedServiceLayout(ProtectedServiceGroup id, byte marker) {}
  
  ProtectedServiceLayout(ProtectedServiceGroup id)
  {
    this(id, (byte)0);
  }
}
