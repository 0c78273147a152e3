/*
 * When run, tells the owner's controller to notify its listeners, so the controller must already
 * be set.
 */
package unnamed;

/**
 * Refreshes the controller of the owner.
 * 
 */
final class TransferCompleteTask implements Runnable
{
    private TaskOwner owner;
    
    TransferCompleteTask(TaskOwner owner)
    {
        super();
        this.owner = owner;
    }
    
    public void run()
    {
        owner.controller.notifyListeners();
    }
}
