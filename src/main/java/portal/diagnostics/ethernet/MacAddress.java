/*
 * Holds a MAC address as upper-case hex text with a dash after each pair of digits. It is built
 * from a long or from text that may use dash, space or colon separators. Text that is null, longer
 * than 12 digits once separators are removed, or not parseable as hex leaves the string null, and
 * isValidMacAddress reports that state.
 */
package portal.diagnostics.ethernet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;

public final class MacAddress
   implements ValueChangeListener2
{
   private String _hexString;
   public static final int MAX_HEX_STRING_SIZE = 17;
   /**
    * Each of these characters is removed from input text before the length check and the parse;
    * the list itself is unmodifiable.
    */
   public static final Collection _validSeperators;

   static
   {
      ArrayList arraylist;
      ( arraylist = new ArrayList() ).add( new Character( '-' ) );
      arraylist.add( new Character( ' ' ) );
      arraylist.add( new Character( ':' ) );
      _validSeperators = Collections.unmodifiableList( arraylist );
   }

   public MacAddress( long l )
   {
      this( toString( l ) );
   }

   /**
    * Left-pads the hex form to 12 digits: 0xABC gives "abc", setLength keeps nine zeros, and the
    * result is "000000000abc". A negative value has 16 hex digits and gets no padding, so the
    * string constructor rejects it.
    */
   private static String toString( long value )
   {
      StringBuffer padded = new StringBuffer( "000000000000" );
      String hex = Long.toHexString( value );
      padded.setLength( Math.max( 0, 12 - hex.length() ) );
      padded.append( hex );
      return padded.toString();
   }

   public MacAddress( String s )
   {
      if ( s != null )
      {
         Iterator separators = _validSeperators.iterator();
         do
         {
            if ( !separators.hasNext() )
               break;
            Character character;
            s = s.replaceAll( ( character = (Character) separators.next() ).toString(), "" );
         } while ( true );
         // Longer text leaves _hexString null; an empty string fails the parse below, with the
         // same result.
         if ( s.length() <= 12 )
         {
            try
            {
               Long.parseLong( s, 16 );
            }
            catch ( NumberFormatException numberformatexception )
            {
               _hexString = null;
               return;
            }
            _hexString = format( s );
            return;
         }
      }
   }

   /**
    * Upper-cases each digit and adds a dash after each second one while the text is under 17
    * characters, so "001122aabbcc" becomes "00-11-22-AA-BB-CC" with no trailing dash, and "abc"
    * becomes "AB-C".
    */
   private String format( String hex )
   {
      StringBuffer formatted = new StringBuffer();
      for ( int i = 0; i < hex.length(); i++ )
      {
         formatted.append( Character.toUpperCase( hex.charAt( i ) ) );
         if ( i % 2 == 1 && formatted.length() < MAX_HEX_STRING_SIZE )
            formatted.append( "-" );
      }

      return formatted.toString();
   }

   public final String toHexString()
   {
      return _hexString;
   }

   public final boolean isValidMacAddress()
   {
      if ( _hexString != null )
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   @Override
public final boolean equals( Object obj )
   {
      return ReflectionHelper.equalsDeep( this, obj );
   }

   @Override
public final int hashCode()
   {
      return ReflectionHelper.hashCode( this );
   }

}
