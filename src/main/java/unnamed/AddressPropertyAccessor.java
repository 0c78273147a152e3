/*
 * Connects a Cell's ADDRESS attribute to a property. Writes cast the value to IpAddress and store
 * it. Reads return the stored value cast back to IpAddress.
 */
package unnamed;

import portal.publishers.Cell;
import portal.publishers.PropertyAccessor;
import unnamed.AttributeKeys;

final class AddressPropertyAccessor implements PropertyAccessor {
  public boolean writeValue(final Cell scope, final Object value) {
    // A value that is not an IpAddress throws ClassCastException before the cell changes.
    final IpAddress tp = (IpAddress) value;
    scope.setValue(AttributeKeys.ADDRESS, tp);
    return false;
  }
  public Object readValue(final Cell scope) {
    return (IpAddress) scope.getValue(AttributeKeys.ADDRESS);
  }
}
