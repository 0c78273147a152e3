package unnamed;

/**
 * Forwards listener and descriptors to the controller's static dispatch.
 */
public class Dispatcher
{
  final TaskController owner;
  
  public void dispatch(ViewListener paramViewListener, ModelDescriptor[] paramArrayOfComponentDescriptor2)
  {
    TaskController.access$700(this.owner, paramViewListener, paramArrayOfComponentDescriptor2);
  }
  
  private Dispatcher(TaskController paramTaskController, byte paramByte)
  {
    this.owner = paramTaskController;
  }
  
  Dispatcher(TaskController paramTaskController)
  {
    this(paramTaskController, (byte)0);
  }
}
