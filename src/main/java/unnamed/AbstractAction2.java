package unnamed;

/**
 * Action panel whose subclasses supply execute.
 */
abstract class AbstractAction2
  extends ToggleablePanel
{
  public abstract void execute();
  
  private AbstractAction2(ProtectedServiceGroup id, byte marker) {}
  
  AbstractAction2(ProtectedServiceGroup id)
  {
    this(id, (byte)0);
  }
}
