/*
 * Formats an IP address for display, controlled by a Boolean flag publisher.
 */
package portal.diagnostics.ethernet;

import portal.publishers.Publisher;
import portal.publishers.ExpressionFunction;

import unnamed.IpAddress;

final class StatusTextFormatter implements ExpressionFunction {

  private Publisher enabledSource;
  private Publisher statusSource;

  StatusTextFormatter(LabeledValueRow row, Publisher enabledSource, Publisher statusSource) {
    this.enabledSource = enabledSource;
    this.statusSource = statusSource;
  }

  public final Object evaluate(Publisher[] outputs) {
    // A false flag gives " ". A true flag gives the address text, or "Unknown" when the address
    // equals IpAddress.ANY. The flag must be a non-null Boolean because it is unboxed, and the
    // outputs argument is ignored.
    return (Boolean) enabledSource.getValue() ? !((IpAddress) statusSource.getValue()).equals(IpAddress.ANY) ? ((IpAddress) statusSource.getValue()).toString() : "Unknown" : " ";
  }
}
