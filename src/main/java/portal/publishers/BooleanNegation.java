/*
 * Maps a decimal source to a Boolean that is true only when the decimal's int value is 1.
 */
package portal.publishers;

import unnamed.Decimal;
import unnamed.IncrementOperation;

final class BooleanNegation implements ValueMapper {
  public final Object map(final Object _source) {
    final Decimal t = (Decimal) _source;
    return(IncrementOperation.toBoolean(t.intValue() == 1));
  }
}
