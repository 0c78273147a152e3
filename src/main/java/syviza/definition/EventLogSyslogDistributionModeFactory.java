package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Factory that makes EventLogSyslogDistributionMode values from a name and encoding.
 */
final class EventLogSyslogDistributionModeFactory extends IndexedValueFactory {

  @Override
  public final EncodedEnumeration createValue(final String name,
      final int ordinal) {
    return new EventLogSyslogDistributionMode(name, ordinal);
  }
}
