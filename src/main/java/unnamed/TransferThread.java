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
	 * Unpacks the source (in zip mode) into a new folder and reports each target done, or failed
	 * when the source cannot be unpacked.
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
			if (listener != null)
				listener.onResult(files[i], ok ? 0 : 2, host);
		}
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
