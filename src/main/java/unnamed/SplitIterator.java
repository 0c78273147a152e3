package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the values of a separated string, from the first to the last; an empty string
 * between two separators is a value too.
 */
final class SplitIterator implements Iterator
{
  private final CharSplitIterable source;
  private int start;

  /**
   * @param iterable  the string and its separator
   */
  SplitIterator( final CharSplitIterable iterable )
  {
    this.source = iterable;
    this.start = iterable.text == null ? -1 : 0;
  }

  public boolean hasNext()
  {
    return start >= 0;
  }

  public Object next()
  {
    if ( start < 0 )
    {
      throw new NoSuchElementException();
    }
    int end = source.text.indexOf( source.separator, start );
    String value;
    if ( end < 0 )
    {
      value = source.text.substring( start );
      start = -1;
    }
    else
    {
      value = source.text.substring( start, end );
      start = end + 1;
    }
    return value;
  }

  public void remove()
  {
    throw new UnsupportedOperationException();
  }
}
