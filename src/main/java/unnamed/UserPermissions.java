package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.StringTokenizer;
import java.util.Vector;

public final class UserPermissions
{
	public final void setUserName(String userName)
	{
		this.userName = userName;
	}

	public final String getUserName()
	{
		return(userName);
	}

	public final void setGroup(String group)
	{
		this.group = group;
	}

	public final boolean isLoaded()
	{
		return(loaded);
	}

	public final void loadPermissions()
	{
		if(this.enabled)
		{
			// Set before the file is opened, so a missing file still counts as loaded and later
			// calls are not retried.
			this.loaded = true;
			BufferedReader reader;

			try
			{
				reader = new BufferedReader(new FileReader(new File(
					"usersecurity")));
			}
			catch (FileNotFoundException e)
			{
				//IGNORED, No security yet setup
				return;
			}

			try
			{
				String input = reader.readLine();
				while(input != null)
				{
					// Lines are user:name[:group]; only this user's lines are used
					StringTokenizer tokenizer;
					// The first field is compared without case against the user name; a blank line
					// or a line without a name field is skipped.
					if((tokenizer = new StringTokenizer(input, ":")).hasMoreTokens() && tokenizer.nextToken().equalsIgnoreCase(this.userName) && tokenizer.hasMoreTokens())
					{
						String name = tokenizer.nextToken();
						String group = null;
						if(tokenizer.hasMoreTokens())
						{
							group = tokenizer.nextToken();
						}
						// Names that fail the validator are skipped without notice.
						if(Strings.isNotBlank(name))
						{
							this.entries.add(new PermissionEntry(name, group, 1));
						}
					}
					input = reader.readLine();
				}
				// Skipped when a read error is thrown; the finally block below closes the reader then.
				reader.close();
			}
			catch(Exception e)
			{
				System.out.println("Exception while reading user security "
					+ "file, permissions may not be set correctly.");
			}
			finally
			{
				try
				{
					reader.close();
				}
				catch(Exception e)
				{
					//IGNORED, reader already closed or not closable
				}
			}
		}
	}

	/**
	 * Always returns true.
	 */
	public final boolean resetCache()
	{
		this.cached = null;
		return(true);
	}

	public final Vector getEntries()
	{
		return(this.entries);
	}

	private String userName;
	private String group;
	private String cached;
	private boolean loaded;
	private boolean enabled;
	private Vector entries;
	public final String toString()
	{
		return(this.userName);
	}

	public UserPermissions()
	{
		this.loaded = false;
		this.enabled = true;
		this.entries = new Vector();
	}
}
