/*
 * Describes one alarm: its event identifier, index, display name, severity category, enabled flag
 * and help link, plus a translated key built from the event's dotted identifier and the name.
 * Equality, hashing and ordering all go by the event identifier alone, so two descriptors with the
 * same event but different names or severities are equal and sort together.
 */
package wmt.common.framework;

import java.net.URL;

import unnamed.AttributeKeys;
import unnamed.Preconditions;

public final class AlarmDescriptor implements Cloneable, Comparable
{
	private final EventOID eventId;

	private final int index;

	private final URL helpUrl;

	private AlarmSeverity category;

	private String key;

	private final boolean enabled;

	private String name;

	public AlarmDescriptor( final EventOID eventId, final String s, final int index, final boolean enabled, final AlarmSeverity category, final URL helpUrl )
	{
		// The event identifier, name and category are checked for null here; the index, enabled
		// flag and help link are taken as they come.
		Preconditions.requireNonNull( eventId, s, category );

		this.eventId = eventId;
		this.index = index;
		name = s;
		// This key is also what toString returns, so lists of descriptors show the translated
		// text.
		key = AttributeKeys.translate( "alarms", eventId.getDotString(), s );
		this.category = category;
		// The helpUrl argument is stored as given and returned by getHelpUrl.
		this.helpUrl = helpUrl;
		this.enabled = enabled;
	}

	public final EventOID getEventId()
	{
		return eventId;
	}

	public final int getIndex()
	{
		return index;
	}

	public final String getKey()
	{
		return key;
	}

	public final AlarmSeverity getCategory()
	{
		return category;
	}

	public final URL getHelpUrl()
	{
		return helpUrl;
	}

	@Override
	public final String toString()
	{
		return key;
	}

	@Override
	public final int compareTo( final Object o )
	{
		if ( !( o instanceof AlarmDescriptor ) )
		{
			// This descriptor sorts after anything that is not an AlarmDescriptor.
			return 1;
		}
		return eventId.compareTo( ( ( AlarmDescriptor )o ).eventId );
	}

	@Override
	public final boolean equals( final Object o )
	{
		if ( this == o )
		{
			return true;
		}
		if ( !( o instanceof AlarmDescriptor ) )
		{
			return false;
		}
		Label_0057:
		{
			if ( eventId != null )
			{
				if ( eventId.equals( ( ( AlarmDescriptor )o ).eventId ) )
				{
					break Label_0057;
				}
			}
			else if ( ( ( AlarmDescriptor )o ).eventId == null )
			{
				break Label_0057;
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode()
	{
		if ( eventId != null )
		{
			return eventId.hashCode();
		}
		return 0;
	}

	public final boolean isEnabled()
	{
		return enabled;
	}

	public final String getName()
	{
		return name;
	}
}
