/*
 * Forwards each dispatch call, with its listener and model array, to a static entry point on the
 * owning TaskController.
 */
package unnamed;

public class Dispatcher
{
  final TaskController owner;
  
  public void dispatch(ViewListener listener, ModelDescriptor[] models)
  {
    TaskController.access$700(this.owner, listener, models);
  }
  
  private Dispatcher(TaskController owner, byte paramByte)
  {
    this.owner = owner;
  }
  
  Dispatcher(TaskController owner)
  {
    this(owner, (byte)0);
  }
}
