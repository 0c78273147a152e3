/*
 * Builds an EgressTagState from the given name and ordinal for callers using it as an
 * IndexedValueFactory.
 */
package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.IndexedValueFactory;

final class EgressTagStateFactory extends IndexedValueFactory {
  @Override
  public final EncodedEnumeration createValue(final String name,
      final int ordinal) {
    return new EgressTagState(name, ordinal);
  }
}
