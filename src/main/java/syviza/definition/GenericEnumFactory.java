package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

/**
 * Despite its name, this factory only ever builds EventLogSyslogDistributionMode values.
 */
final class GenericEnumFactory extends IndexedValueFactory {

  @Override
  public final EncodedEnumeration createValue(final String name,
      final int ordinal) {
    return new EventLogSyslogDistributionMode(name, ordinal);
  }
}
