package unnamed;

import java.util.Iterator;

/**
 * Iterable over the separated values of a string.
 */
final class CharSplitIterable implements SplitIterable
{
  final String text;
  final char separator;
  
  /**
   * Creates the iterable and saves the string and its separator.
   * 
   * @param value  the separated string
   * @param separatorChar  the character that separates the values
   */
  CharSplitIterable( final String value, final char separatorChar )
  {
    this.text = value;
    this.separator = separatorChar;
  }
  
  public final Iterator iterator()
  {
    return new SplitIterator( this );
  }
}
