/*
 * Yields a boolean that is true only while the source publisher holds the aggregation-master
 * Status and the channel's context reports a side.
 */
package portal.diagnostics.ethernet;

import portal.publishers.Publisher;
import portal.publishers.ExpressionFunction;

import unnamed.Status;
import unnamed.PortalChannel;
import unnamed.IncrementOperation;

final class ConnectionStateCondition implements ExpressionFunction {

  private Publisher source;
  private PortalChannel context;

  /**
   * The owner argument is not stored; only source and context are kept, and evaluate ignores its
   * args array and reads these two instead.
   */
  ConnectionStateCondition(EthernetChannelsPanel owner, Publisher source, PortalChannel context) {
    this.source = source;
    this.context = context;
  }

  public final Object evaluate(Publisher[] args) {
    // Uses identity comparison, so the value must be the Status constant itself.
    return IncrementOperation.toBoolean(source.getValue() == Status.aggregationMaster && context.getContext().hasSide());
  }

}
