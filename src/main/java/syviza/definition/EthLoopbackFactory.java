/*
 * Builds a DppLoopback from the given name and ordinal for callers using it as an
 * IndexedValueFactory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class EthLoopbackFactory extends IndexedValueFactory {
  @Override
  public final EncodedEnumeration createValue(final String name,
      final int ordinal) {
    return new DppLoopback(name, ordinal);
  }
}
