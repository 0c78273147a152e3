package unnamed;

/**
 * Refreshes the controller of the owner.
 * 
 */
final class RefreshTask4 implements Runnable
{
    private TaskOwner owner;
    
    RefreshTask4(TaskOwner owner)
    {
        super();
        this.owner = owner;
    }
    
    public void run()
    {
        // owner.controller is read when the task runs, not when the task is created.
        owner.controller.notifyListeners();
    }
}
