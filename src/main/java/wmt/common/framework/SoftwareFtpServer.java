/*
 * Serves a software bundle over FTP. start extracts the bundle into a fresh temporary directory
 * and launches an FTP server on the given address for the stored user, and stop shuts the server
 * down. Every failure during start is reported as an AttributeSetComponent carrying a title and
 * explanatory lines.
 */
package wmt.common.framework;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Random;

import unnamed.FileUtils;
import unnamed.FtpServer;

import wmt.common.components.SoftwareBundle;

public final class SoftwareFtpServer
{
	private File tempDir;

	private FtpServer ftpServer;

	private Random random;

	private String username;

	private SoftwareBundle softwarePack;

	public SoftwareFtpServer( final String username, final SoftwareBundle softwarePack )
	{
		ftpServer = null;
		random = new Random();
		this.username = username;
		this.softwarePack = softwarePack;
	}

	public final void start( final InetAddress address ) throws AttributeSetComponent
	{
		boolean failed = false;
		try
		{
			// A directory left by an earlier start is removed before a new one is made.
			if ( this.tempDir != null )
			{
				FileUtils.deleteRecursive( this.tempDir );
			}
			String path;
			File tempDir;
			// Random paths are drawn until one names nothing that exists yet.
			do
			{
				path = this.createTempPath();
			}
			while ( FileUtils.fileExists( tempDir = new File( path ) ) );
			FileUtils.deleteRecursive( new File( path ) );
			if ( !tempDir.mkdirs() )
			{
				// The message shows the path that failed.
				throw new AttributeSetComponent( "Error creating Temporary Directory", new String[] { "Software loading failed to start.", "", "- Could not create a temporary FTP transfer directory at", "- '" + path + "'" } );
			}
			// deleteOnExit removes the directory at JVM exit only if it is empty by then.
			tempDir.deleteOnExit();
			this.tempDir = tempDir;
			try
			{
				softwarePack.extractTo( this.tempDir.getAbsolutePath() );
			}
			catch ( IOException e )
			{
				e.printStackTrace();
				throw new AttributeSetComponent( "Error extracting software pack", new String[] { "Software loading failed to start.", "", "- Failed to extract the SWPACK file to the temporary FTP transfer directory at", "- '" + this.tempDir + "'" } );
			}
			ftpServer = new FtpServer();
			// A false result from the server's start counts as failure, as does any unexpected
			// exception caught below.
			failed = !ftpServer.start( address, username, this.tempDir.getAbsolutePath() );
		}
		catch ( AttributeSetComponent e )
		{
			// Rethrown as is so its specific message is not replaced by the generic server failure
			// below.
			throw e;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			failed = true;
		}
		if ( failed )
		{
			throw new AttributeSetComponent( "Could not start FTP Server", new String[] { "Software loading failed to start.", "", "- Could not start the FTP server.", "- The address and port was: " + address } );
		}
	}

	public final void stop()
	{
		if ( ftpServer != null )
		{
			ftpServer.stop();
			ftpServer = null;
		}
	}

	private String createTempPath()
	{
		String s;
		if ( !( s = System.getProperty( "java.io.tmpdir" ) ).endsWith( File.separator ) )
		{
			s += File.separator;
		}
		int abs;
		// Math.abs(Integer.MIN_VALUE) stays negative, so that one case is clamped to 0.
		if ( ( abs = Math.abs( random.nextInt() ) ) < 0 )
		{
			abs = 0;
		}
		return s + "Portal_FTP" + File.separator + abs + File.separator;
	}

	/**
	 * Call only between a successful start and stop; at any other time the server field is null.
	 */
	public final int getPort()
	{
		return ftpServer.getPort();
	}

	public final InetAddress getAddress()
	{
		return ftpServer.getAddress();
	}
}
