/*
 * A location identified only by its name: equality and hashing both go by the name, and toString
 * returns it.
 */
package wmt.common.framework;

public final class NamedLocation implements NamedItem
{
	private final String name;

	public NamedLocation( final String name )
	{
		// A null name is refused at once with a NullPointerException.
		if ( name == null )
		{
			throw new NullPointerException();
		}
		this.name = name;
	}

	public final String getName()
	{
		return name;
	}

	@Override
	public final String toString()
	{
		return name;
	}

	@Override
	public final boolean equals( final Object o )
	{
		if ( this == o )
		{
			return true;
		}
		if ( !( o instanceof NamedLocation ) )
		{
			return false;
		}
		NamedLocation namedLocation;
		return name.equals( ( namedLocation = ( NamedLocation )o ).name );
	}

	@Override
	public final int hashCode()
	{
		return name.hashCode();
	}
}
