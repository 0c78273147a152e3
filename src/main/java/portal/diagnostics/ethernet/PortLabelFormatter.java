/*
 * Builds a port title from a module type constant and an index publisher, for use in
 * LabeledValueRow headers.
 */
package portal.diagnostics.ethernet;

import portal.publishers.Publisher;
import portal.publishers.Constant;
import portal.publishers.ExpressionFunction;

import unnamed.Decimal;

import wmt.common.framework.ModuleType;

final class PortLabelFormatter implements ExpressionFunction {

  private Constant prefix;
  private Publisher valueSource;

  PortLabelFormatter(LabeledValueRow row, EthernetDetailPanel owner, Constant prefix, Publisher valueSource) {
    this.prefix = prefix;
    this.valueSource = valueSource;
  }

  public final Object evaluate(Publisher[] outputs) {
    // The result is the prefix ModuleType's name, a space, then the index text when its int value
    // is at least 1. For example, 3 gives the name followed by " 3", while 0 or a negative value
    // gives the name and a trailing space. The outputs argument is ignored, and prefix must hold a
    // ModuleType.
    return (new StringBuffer()).append(((ModuleType) prefix.getValue()).getName()).append(" ").append(((Decimal) valueSource.getValue()).intValue() >= 1 ? ((Decimal) valueSource.getValue()).intValue() == 0 ? "?" : ((Decimal) valueSource.getValue()).toString() : "").toString();
  }
}
