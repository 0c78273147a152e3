/*
 * Maps a cell's LINK_TYPE attribute to a NetworkInterfaceId. Writes store the settings the id
 * creates, and reads rebuild the id from the stored Decimal index.
 */
package unnamed;

import portal.publishers.Cell;
import portal.publishers.PropertyAccessor;
import unnamed.AttributeKeys;

final class LinkTypePropertyAccessor implements PropertyAccessor {
  public boolean writeValue(final Cell scope, final Object value) {
    final NetworkInterfaceId type = (NetworkInterfaceId) value;
    scope.setValue(AttributeKeys.LINK_TYPE, type.createSettings());
    return false;
  }
  public Object readValue(final Cell scope) {
    final Decimal index = (Decimal) scope.getValue(AttributeKeys.LINK_TYPE);
    return NetworkInterfaceId.forIndex(index.intValue());
  }
}
