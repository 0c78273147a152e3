/*
 * Builds a TcMode, not a type named after the factory, from the given name and ordinal.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class CeTcModeFactory extends IndexedValueFactory {
  @Override
  public final EncodedEnumeration createValue(final String name,
      final int ordinal) {
    return new TcMode(name, ordinal);
  }
}
