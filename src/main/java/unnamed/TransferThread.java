package unnamed;

/**
 * A thread that transfers files and can be cancelled; the work checks {@link #isCancelled()}
 * between steps and stops once it is set.
 */
public class TransferThread extends Thread
{
	private volatile boolean cancelled;

	/** Asks the transfer to stop at its next step. */
	public final void cancel()
	{
		cancelled = true;
	}

	public final boolean isCancelled()
	{
		return cancelled;
	}
}
