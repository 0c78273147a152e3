/*
 * Encoded enumeration of two serial interfaces, RS232 with code 1 and RS422 with code 2, which
 * fromValue looks up by code.
 */
package unnamed;

public final class SerialInterfaceType extends EncodedEnumeration {

  public static final SerialInterfaceType RS232 = new SerialInterfaceType( "RS232/V.24", 0x0001 );
  public static final SerialInterfaceType RS422 = new SerialInterfaceType( "RS422/V.11", 0x0002 );


    /**
     * Hidden constructor.
     */
    private SerialInterfaceType( final String label, final int value ) { super( label, value );  }
    /**
     * Return an instance of <code>SerialInterfaceType</code> corresponding to
     * an integer code value.
     */
    public static SerialInterfaceType fromValue( final int value )
    {
      // Sets the element class lazily on the first lookup; the empty-array expression yields
      // SerialInterfaceType.class.
      if ( enumType == null ) enumType = new SerialInterfaceType[0].getClass().getComponentType();
    return (SerialInterfaceType)getEnumerationEntry( enumType, value );
  }  
  private static Class enumType = null;
}
