package unnamed;

/**
 * Task that passes a value to the controller of the owner.
 * 
 */
final class ValueUpdateTask implements Runnable
{
	/**
	 * The source object.
	 */
	private TaskOwner target;
	
	/**
	 * The value to pass on.
	 */
	private int value;
	
	/**
	 * Constructor.
	 * 
	 * @param source the source
	 * @param value the new value
	 */
	ValueUpdateTask(TaskOwner source, int value)
	{
		super();
		this.target = source;
		this.value = value;
	}
	
	/**
	 * Passes the value to the controller.
	 */
	public void run()
	{
		// The controller is read when the task runs; the value is fixed at construction.
		ApplianceConnection.updateValue(target.controller, value);
	}
}
