/*
 * Event carrying a numeric code and an array of detail lines from its source; the array is
 * returned as it was passed.
 */
package wmt.common.framework;

import java.util.EventObject;

public final class StatusEvent extends EventObject
{
	private int code;

	private String[] details;

	public StatusEvent( final Object source, final String s, final int n, final String[] array )
	{
		super( source );
		code = n;
		details = array;
	}

	public final int getCode()
	{
		return code;
	}

	public final String[] getDetails()
	{
		return details;
	}
}
