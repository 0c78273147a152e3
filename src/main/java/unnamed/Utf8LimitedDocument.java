/*
 * Plain text document that caps its content at a byte count measured in UTF-8, and can optionally
 * keep only characters from an allowed set. The cap lives in a MutableValue that is read on each
 * insert, so changing it affects later edits. Insertions that are too long are trimmed to fit
 * rather than rejected.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class Utf8LimitedDocument
  extends PlainDocument
{
  public Utf8LimitedDocument( final int maxBytes )
  {
    this( new MutableValue( CheckBoxSlotSelectorWidget.boxInteger( maxBytes ) ) );
  }

  private Utf8LimitedDocument( final MutableValue maxSize )
  {
    this( maxSize, null );
  }

  public Utf8LimitedDocument(
    final MutableValue maxSize,
    final Character... allowedCharacters )
  {
    super();

    // A null array means no character filter; an empty array gives an empty set, which filter also
    // treats as no restriction.
    _allowedChars = allowedCharacters == null ? null :
      new TreeSet( Arrays.asList( allowedCharacters ) );

    _limit = maxSize;
  }

  public final void insertString(
    final int offset,
    final String text,
    final AttributeSet attributes )
    throws BadLocationException
  {
    String maxText = text;

    try
    {
      final int newBytes = maxText.getBytes( "UTF-8" ).length;

      final String existingText = getText( 0, getLength() );
      final int existingBytes = existingText.getBytes( "UTF-8" ).length;

      // The limit value must be an Integer. The whole existing text is measured, so the insertion
      // offset has no effect on the remaining budget.
      final int maxPossibleBytes = ( (Integer) _limit.getValue() ).intValue()
        - existingBytes;

      if ( maxPossibleBytes  <= 0 )
      {
        maxText = "";
      }
      else if ( newBytes > maxPossibleBytes )
      {
        // Drops characters from the end until the text fits, also dropping a trailing high
        // surrogate so that a surrogate pair is never split; for example, with 2 bytes left, "é€"
        // (2 + 3 bytes) is trimmed to "é".
        while ( maxText.getBytes( "UTF-8" ).length > maxPossibleBytes
          || ( maxText.length() > 0
            && Character.isHighSurrogate( maxText.charAt( maxText.length() - 1 ) ) ) )
          maxText = maxText.substring( 0, maxText.length() - 1 );
      }
    }
    catch( final UnsupportedEncodingException ex )
    {
      // UTF-8 is always available
    }

    // Filtering runs after trimming, so removed characters can leave the insertion below the byte
    // budget.
    super.insertString(
      offset,
      filter( maxText, _allowedChars ),
      attributes );
  }

  public static String filter(
    final String text,
    final Set allowedChars )
  {
    String filteredText = text;

    if ( ( allowedChars != null ) && !allowedChars.isEmpty() )
    {
      final StringBuffer updated = new StringBuffer();

      for( int j = 0; j < filteredText.length(); j++ )
      {
        char c = filteredText.charAt( j );

        if ( allowedChars.contains( CharacterCache.valueOf( c ) ) )
          updated.append( c );
      }

      filteredText = updated.toString();
    }

    return filteredText;
  }

  private MutableValue _limit;
  private final Set _allowedChars;
}
