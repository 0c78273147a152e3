/*
 * Pairs a name with a category location, neither of which may be null; toString shows the name
 * alone.
 */
package wmt.common.framework;

import unnamed.Preconditions;

public final class LocatedName implements Comparable
{
	private final Category location;

	private final String name;

	public LocatedName( final Category location, final String name )
	{
		Preconditions.requireNonNull( location, name );

		this.location = location;
		this.name = name;
	}

	public final String getName()
	{
		return name;
	}

	public final Category getLocation()
	{
		return location;
	}

	@Override
	public final int compareTo( final Object other )
	{
		// This object sorts after anything that is not a LocatedName.
		if ( !( other instanceof LocatedName ) )
		{
			return 1;
		}
		LocatedName myOther;
		// Ordering looks only at the location, so two names at the same location compare as 0 even
		// though equals tells them apart.
		return location.compareTo( ( myOther = ( LocatedName )other ).location );
	}

	@Override
	public final boolean equals( final Object obj )
	{
		if ( this == obj )
		{
			return true;
		}
		if( obj == null || getClass() != obj.getClass() )
		{
			return false;
		}
		LocatedName locatedName;
		if ( !name.equals( ( locatedName = ( LocatedName )obj ).name ) )
		{
			return false;
		}
		if ( !location.equals( locatedName.location ) )
		{
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode()
	{
		// Combines both parts that equals compares, with the location weighted by 29.
		return ( location.hashCode() * 29 ) + name.hashCode();
	}

	@Override
	public final String toString()
	{
		return name;
	}
}
