/*
 * A Format that renders any Number, taken as a long, through DateFormats.format with false as the
 * second argument; parsing always returns null.
 */
package unnamed;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Formats a number through DateFormats; parsing is not supported.
 */
final class ValueFormat
  extends Format
{
  public StringBuffer format(
    final Object obj, final StringBuffer buffer, final FieldPosition position)
  {
    final long time = ((Number) obj).longValue();
    buffer.append(DateFormats.format(time, false));
    return buffer;
  }

  public Object parseObject(final String source, final ParsePosition status)
  {
    return null;
  }
}
