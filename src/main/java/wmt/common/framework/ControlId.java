/*
 * Identifies a control by its name plus an instance number, so several copies of the same control
 * can be told apart; equality and hashing use both parts. A set of shared identifiers is created
 * when the class loads, some from translated resource texts and some from fixed names.
 */
package wmt.common.framework;

import unnamed.AttributeKeys;

public final class ControlId
{
	public static final ObjectName controlIdA;

	public static final ObjectName controlIdB;

	public static final ObjectName controlIdC;

	public static final ObjectName ringSecondary;

	public static final ObjectName ringPrimary;

	public static final ObjectName tribLoopbackSelectable;

	public static final ObjectName tribLoopbackRadioFacing;

	public static final ObjectName tribLoopbackLineFacing;

	public static final ObjectName tribAis;

	private final ObjectName controlId;

	private final int instance;

	public ControlId( final ObjectName controlId )
	{
		// An identifier built from the name alone gets instance 0.
		this( controlId, 0 );
	}

	public ControlId( final ObjectName controlId, final int instance )
	{
		this.controlId = controlId;
		this.instance = instance;
	}

	@Override
	public final String toString()
	{
		return "ControlId:" + controlId + " " + instance;
	}

	@Override
	public final boolean equals( final Object obj )
	{
		if ( this == obj )
		{
			return true;
		}
		// Only an object of exactly this class can be equal.
		if ( obj == null || this.getClass() != obj.getClass() )
		{
			return false;
		}
		final ControlId controlId;
		if ( instance != ( controlId = ( ControlId )obj ).instance )
		{
			return false;
		}
		return this.controlId.equals( controlId.controlId );
	}

	@Override
	public final int hashCode()
	{
		// For example, a name hashing to 10 with instance 2 gives 10 * 29 + 2 = 292.
		return controlId.hashCode() * 29 + instance;
	}

	static
	{
		new ObjectName( AttributeKeys.labelKeyA.resolve( false, new String[0] ) );
		new ObjectName( AttributeKeys.labelKeyB.resolve( false, new String[0] ) );
		new ObjectName( AttributeKeys.labelKeyC.resolve( false, new String[0] ) );
		new ObjectName( AttributeKeys.labelKeyD.resolve( false, new String[0] ) );
		new ObjectName( AttributeKeys.labelKeyE.resolve( false, new String[0] ) );
		// These three names come from resource lookups, so their text depends on the loaded
		// resources; the ring and tributary names below are fixed strings.
		controlIdA = new ObjectName( AttributeKeys.controlIdAKey.resolve( false, new String[0] ) );
		controlIdB = new ObjectName( AttributeKeys.controlIdBKey.resolve( false, new String[0] ) );
		controlIdC = new ObjectName( AttributeKeys.controlIdCKey.resolve( false, new String[0] ) );
		ringSecondary = new ObjectName( "RingControlSecondary" );
		ringPrimary = new ObjectName( "RingControlPrimary" );
		tribLoopbackSelectable = new ObjectName( "TribLoopbackSelectable" );
		tribLoopbackRadioFacing = new ObjectName( "TribLoopbackRadioFacing" );
		tribLoopbackLineFacing = new ObjectName( "TribLoopbackLineFacing" );
		tribAis = new ObjectName( "TribAis" );
	}
}
