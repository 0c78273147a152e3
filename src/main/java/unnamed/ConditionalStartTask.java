package unnamed;

/**
 * Calls {@link Startable#start()} if the target is not started.
 *  
 * 
 */
final class ConditionalStartTask implements Runnable
{
	/**
	 * The target to start.
	 */
	private Startable target;
	
	/**
	 * Constructor.
	 * 
	 * @param mgr the target to start
	 */
	ConditionalStartTask(Startable mgr)
	{
		super();
		this.target = mgr;
	}
	
	/**
	 * Calls {@link Startable#start()} if the target isn't started.
	 */
	public void run()
	{
		// The flag is read when the task runs, not when the task is created.
		if ( false == this.target.started )
		{
			this.target.start();
		}
	}
}
