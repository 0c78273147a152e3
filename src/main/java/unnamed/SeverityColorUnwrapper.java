package unnamed;

/**
 * Maps an alarm severity to its color.
 */

final class SeverityColorUnwrapper
  implements portal.publishers.Mapper
{
  /**
   * The argument is not used.
   */
  SeverityColorUnwrapper(DuplexLink duplexLink)
  {
    // Empty
  }

  /**
   * Extracts the color information from the provided <code>value</code>, which is assumed to be an
   * alarm severity.
   */
  public final Object unwrap(Object value)
  {
    // Throws ClassCastException for any value that is not an alarm severity.
    wmt.common.framework.AlarmSeverity severity = (wmt.common.framework.AlarmSeverity) value;
    return severity.getColor();
  }
}
