/*
 * Defines thirteen slot constants whose codes run from 0x0000 to 0xC000 in steps of 0x1000.
 * fromValue picks the constant for an int by its bits 12 to 15.
 */
package unnamed;

/** Slot identifiers, taken from bits 12 to 15 of a value. */
// =======================================================================================
public final class SlotId extends NamedCode 
{
	public static final SlotId SLOT_0 = new SlotId( "SLOT_0", 0x0000 );
	public static final SlotId SLOT_1 = new SlotId( "SLOT_1", 0x1000 );
	public static final SlotId SLOT_2 = new SlotId( "SLOT_2", 0x2000 );
	public static final SlotId SLOT_3 = new SlotId( "SLOT_3", 0x3000 );
	public static final SlotId SLOT_4 = new SlotId( "SLOT_4", 0x4000 );
	public static final SlotId SLOT_5 = new SlotId( "SLOT_5", 0x5000 );
	public static final SlotId SLOT_6 = new SlotId( "SLOT_6", 0x6000 );
	public static final SlotId SLOT_7 = new SlotId( "SLOT_7", 0x7000 );
	public static final SlotId SLOT_8 = new SlotId( "SLOT_8", 0x8000 );
	public static final SlotId SLOT_9 = new SlotId( "SLOT_9", 0x9000 );
	public static final SlotId SLOT_10 = new SlotId( "SLOT_10", 0xA000 );
	public static final SlotId SLOT_11 = new SlotId( "SLOT_11", 0xB000 );
	public static final SlotId SLOT_12 = new SlotId( "SLOT_12", 0xC000 );

	/**
	 * The constructor is private, so the thirteen constants above are the only SlotId instances.
	 */
	private SlotId( final String name, final int code ) 
	{
		super( name, code );
	}

	// -----------------------------------------------------------------------------------
	public static SlotId fromValue( int value ) 
	// -----------------------------------------------------------------------------------
	{
		// Masking keeps only bits 12 to 15, so lower and higher bits are ignored. For example,
		// 0x3A5F and 0x13000 both mask to 0x3000. The masked value is then compared with each
		// constant's getCode() in order.
		value = value & 0xF000;

		if( value == SLOT_0.getCode( ) )
		{
			return SLOT_0;
		}
		else if( value == SLOT_1.getCode( ) )
		{
			return SLOT_1;
		}
		else if( value == SLOT_2.getCode( ) )
		{
			return SLOT_2;
		}
		else if( value == SLOT_3.getCode( ) )
		{
			return SLOT_3;
		}
		else if( value == SLOT_4.getCode( ) )
		{
			return SLOT_4;
		}
		else if( value == SLOT_5.getCode( ) )
		{
			return SLOT_5;
		}
		else if( value == SLOT_6.getCode( ) )
		{
			return SLOT_6;
		}
		else if( value == SLOT_7.getCode( ) )
		{
			return SLOT_7;
		}
		else if( value == SlotId.SLOT_8.getCode( ) )
		{
			return SlotId.SLOT_8;
		}
		else if( value == SLOT_9.getCode( ) )
		{
			return SLOT_9;
		}
		else if( value == SLOT_10.getCode( ) )
		{
			return SLOT_10;
		}
		else if( value == SLOT_11.getCode( ) )
		{
			return SLOT_11;
		}
		else if( value == SLOT_12.getCode( ) )
		{
			return SLOT_12;
		}

		// This is reached when no constant's code matches the masked value, as with 0xD000, 0xE000
		// or 0xF000. Callers must handle a null result.
		return null;
	}
}
