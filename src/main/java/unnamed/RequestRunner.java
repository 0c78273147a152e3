package unnamed;

/**
 * Job that passes a request to its handler.
 * 
 * 
 */
final class RequestRunner implements Runnable 
{
	/**
	 * The delegate.
	 */
	private StateChangeHandler handler;
	
	/**
	 * The incoming request.
	 */
	private StateChangeEvent request;
	
	/**
	 * Constructor.
	 * 
	 * @param source the owner
	 * @param handler the delegate
	 * @param request the incoming request
	 */
	RequestRunner(	LayerListenerManager source,
												StateChangeHandler handler, 
												StateChangeEvent request )
	{
		super();
		this.handler = handler;
		this.request = request;
	}
	
	/**
	 * Passes the request to the handler and prints any exception.
	 * 
	 * @see StateChangeHandler#handleValue(StateChangeEvent)
	 */
	public void run()
	{
		// Exceptions are caught and printed so they do not leave run. Errors still propagate.
		try
		{
			this.handler.handleValue( this.request );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
}
