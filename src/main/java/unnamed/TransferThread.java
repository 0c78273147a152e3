package unnamed;

/**
 * A thread that transfers files and can be cancelled; the work checks {@link #isCancelled()}
 * between steps and stops once it is set.
 */
public class TransferThread extends Thread
{
	private volatile boolean cancelled;

	/** Told the outcome per target (status 1 progress, 0 done, 2 failed); may be null. */
	private final StatusCallback listener;
	/** The device the transfer goes to. */
	private final String host;
	/** The code of the load mode. */
	private final int mode;
	private String sourcePath;
	private String password;
	private boolean zipMode;
	private String[] files = new String[0];

	public TransferThread()
	{
		this(null, null, 0);
	}

	public TransferThread(StatusCallback listener, String host, int mode)
	{
		this.listener = listener;
		this.host = host;
		this.mode = mode;
	}

	/** Starts a transfer to the given targets of a device, with no file of its own. */
	public static void launch(String host, String password, String[] files)
	{
		TransferThread thread = new TransferThread(null, host, 0);
		thread.setPassword(password);
		thread.setFiles(files);
		thread.start();
	}

	public final void setSourcePath(String sourcePath)
	{
		this.sourcePath = sourcePath;
	}

	public final void setPassword(String password)
	{
		this.password = password;
	}

	/** Whether the source is a packed archive that is unpacked before it is sent. */
	public final void setZipMode(boolean zipMode)
	{
		this.zipMode = zipMode;
	}

	/** The targets (module locations) the file goes to. */
	public final void setFiles(String[] files)
	{
		this.files = files;
	}

	/**
	 * Unpacks the source (in zip mode) into a new folder, then follows each target's load on the
	 * device (its STATUS) to its end; a target is failed when the source cannot be unpacked.
	 */
	public void run()
	{
		boolean ok = true;
		if (zipMode && sourcePath != null)
		{
			java.io.File folder = new java.io.File(System.getProperty("java.io.tmpdir"), "transfer" + System.currentTimeMillis());
			ok = folder.mkdirs() && ZipExtractor.unzip(sourcePath, folder, this);
		}
		for (int i = 0; i < files.length && !cancelled; i++)
		{
			int result = ok ? follow(files[i]) : 2;
			if (listener != null && !cancelled)
				listener.onResult(files[i], result, host);
		}
	}

	/**
	 * Polls the target's STATUS (SoftwareLoadControl codes) every half second: 1 and 3 are a load
	 * in progress (reported as 0 %, 100 % once it ends: the device tells no share), 0 is a load not
	 * started yet (waited for up to 10 s), 13 to 16 are errors; any other code ends the load.
	 * Returns 0 done or 2 failed.
	 */
	private int follow(String target)
	{
		long start = System.currentTimeMillis();
		TerminalConnection session = wmt.common.framework.ConnectionManager.getInstance().getCurrentSession();
		while (!cancelled && session != null)
		{
			IntegerAttribute status = new IntegerAttribute(ContextIdentifier.fromName(target, true), syviza.definition.AttributeIds.STATUS, 0);
			Transaction reply = session.sendAndWait(new Transaction(status), RequestFlags.of(GetRequestType.GET), 30000);
			if (reply == null || reply.isFinished())
				return 2;
			int code = ((IntegerAttribute) reply.toEntryArray()[0]).getValue();
			if (code >= 13 && code <= 16)
				return 2;
			if (code != 0 && code != 1 && code != 3 || code == 0 && System.currentTimeMillis() - start >= 10000)
			{
				if (listener != null && code != 0)
					listener.onResult(target, 1, "100");
				return code == 0 ? 2 : 0;
			}
			if (listener != null)
				listener.onResult(target, 1, "0");
			try
			{
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				return 2;
			}
		}
		return 2;
	}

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
