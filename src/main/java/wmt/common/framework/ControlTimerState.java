/*
 * Holds a control's timer reading and the value shown for it, and turns the pair into short or
 * long display text. A timer of -1 means expired and shows an off text, 0 shows the value itself,
 * and a positive count of seconds is shown as a duration. Timers below -1 are stored as 0.
 */
package wmt.common.framework;

import java.text.DecimalFormat;

import unnamed.AttributeKeys;
import unnamed.DateFormats;

public final class ControlTimerState
{
	public static final Object activeValue;

	public static final Object inactiveValue;

	public static final ControlTimerState noneState;

	private static final DecimalFormat timeFormat;

	private static boolean assertionsDisabled;

	private static Class componentType;

	private final int timer;

	private final Object value;

	private final ControlId control;

	public ControlTimerState( final ControlId control, final int timer, final Object value )
	{
		this.control = control;
		// The non-null value check only runs when assertions are enabled for this class; with them
		// off a null value is accepted.
		if ( assertionsDisabled || value != null )
		{
			this.timer = ( ( timer < -1 ) ? 0 : timer );
			this.value = value;
			return;
		}
		throw new AssertionError();
	}

	public ControlTimerState( final ControlId controlId, final int timer )
	{
		// Picks the active text for -1 and any positive timer, and the inactive text for 0 or
		// anything below -1.
		this( controlId, timer, ( ( timer != 0 && timer >= -1 ) ? ControlTimerState.activeValue : ControlTimerState.inactiveValue ) );
	}

	public final int getTimer()
	{
		return timer;
	}

	public final Object getValue()
	{
		return value;
	}

	public final boolean isZero()
	{
		return timer == 0;
	}

	public final boolean isExpired()
	{
		return timer == -1;
	}

	@Override
	public final String toString()
	{
		return "ControlTimerState:" + value + " " + timer + " " + control;
	}

	@Override
	public final boolean equals( final Object obj )
	{
		if ( this == obj )
		{
			return true;
		}
		if ( obj == null || this.getClass() != obj.getClass() )
		{
			return false;
		}
		final ControlTimerState other;
		if ( timer != ( other = ( ControlTimerState )obj ).timer )
		{
			return false;
		}
		Label_0076:
		{
			if ( control != null )
			{
				if ( control.equals( other.control ) )
				{
					break Label_0076;
				}
			}
			else if ( other.control == null )
			{
				break Label_0076;
			}
			return false;
		}
		return value.equals( other.value );
	}

	@Override
	public final int hashCode()
	{
		return ( timer * 29 + value.hashCode() ) * 29 + ( ( control != null ) ? control.hashCode() : 0 );
	}

	public final String getShortText()
	{
		return this.format( false );
	}

	public final String getLongText()
	{
		return this.format( true );
	}

	private String format( final boolean longForm )
	{
		return ControlTimerState.formatValue( value, timer, longForm );
	}

	public static String formatValue( final Object value, final int seconds, final boolean longForm )
	{
		String s;
		if ( seconds == -1 )
		{
			s = AttributeKeys.offKey.resolve( false, new String[0] );
		}
		else if ( seconds == 0 )
		{
			s = value.toString();
		}
		else if ( longForm )
		{
			s = DateFormats.format( seconds, false );
		}
		else
		{
			// The short form is hours:minutes:seconds with at least two digits each; for example
			// 3725 seconds gives 62 minutes, so 01:02:05.
			final DecimalFormat timeFormat = ControlTimerState.timeFormat;
			final int n2;
			final int totalMinutes = ( n2 = seconds ) / 60;
			s = timeFormat.format( totalMinutes / 60 ) + ":" + ControlTimerState.timeFormat.format( totalMinutes % 60 ) + ":" + ControlTimerState.timeFormat.format( n2 % 60 );
		}
		return s;
	}

	public final boolean isEquivalentTo( final ControlTimerState other )
	{
		// Two zero timers count as equivalent whatever their values; otherwise both must be
		// non-zero with equal values, and the exact counts and controls are ignored.
		if ( this.isZero() != other.isZero() )
		{
			return false;
		}
		if ( !this.isZero() && !value.equals( other.value ) )
		{
			return false;
		}
		return true;
	}

	public final ControlId getControl()
	{
		return control;
	}

	static
	{
		Class componentType;
		if ( ( componentType = ControlTimerState.componentType ) == null )
		{
			componentType = ( ControlTimerState.componentType = new ControlTimerState[ 0 ].getClass().getComponentType() );
		}
		// Taken from the class's desired assertion status, which is what gates the null check in
		// the constructor.
		ControlTimerState.assertionsDisabled = !componentType.desiredAssertionStatus();
		activeValue = AttributeKeys.activeKey.resolve( false, new String[0] );
		inactiveValue = AttributeKeys.inactiveKey.resolve( false, new String[0] );
		// Integer.MIN_VALUE is below -1, so the constructor stores it as 0; this state therefore
		// counts as zero and its text is the none value.
		noneState = new ControlTimerState( null, Integer.MIN_VALUE, AttributeKeys.noneKey.resolve( false, new String[0] ) );
		timeFormat = new DecimalFormat( "#00" );
	}
}
