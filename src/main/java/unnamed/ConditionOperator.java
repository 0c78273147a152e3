/*
 * Computes a read-only boolean from two delayed operands built over one Scope. One operand is a
 * link type for a slot and the other is an Ethernet mode status. The result is false when the link
 * type is unavailable, or when the slot is channel 1 and the status is aggregated; otherwise it is
 * true.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;

public final class ConditionOperator
  implements TwoWayOperation
{
  private final Slot config;
  private Publisher leftOperand;
  private final Publisher rightOperand;
  
  /**
   * Both operands are built from the same Scope, and the operator is wrapped in an
   * OperationPublisher so that consumers see it as a publisher.
   */
  public static Publisher create(ProtocolFactory paramProtocolFactory, FrameworkNode paramFrameworkNode, Slot paramSlot)
  {
    Scope localScope = new Scope(paramProtocolFactory, paramFrameworkNode);
    Publisher localPublisher1 = ConditionalOperand.createDelayed(localScope, paramSlot);
    Publisher localPublisher2 = EthernetModeOperation.buildChooser(localScope);
    return new OperationPublisher(new ConditionOperator(paramSlot, localPublisher1, localPublisher2));
  }
  
  private ConditionOperator(Slot paramSlot, Publisher paramPublisher1, Publisher paramPublisher2)
  {
    this.config = paramSlot;
    this.leftOperand = paramPublisher1;
    this.rightOperand = paramPublisher2;
  }
  
  public final Object operate()
  {
    if (!((LinkType)this.leftOperand.getValue()).isAvailable()) {
      return Boolean.FALSE;
    }
    // Channel index 1 is excluded only while the status is aggregated. Any other channel index, or
    // a slot that is not a channel, passes this check.
    if ((this.config.isChannel()) && (this.config.getChannelIndex() == 1) && (((Status)this.rightOperand.getValue()).isAggregated())) {
      return Boolean.FALSE;
    }
    return Boolean.TRUE;
  }
  
  /**
   * Does nothing, so writes through the publisher have no effect on either operand.
   */
  public final void inverse(Object paramObject) {}
  
  public final Operand[] getOperands()
  {
    return new Publisher[] { this.leftOperand, this.rightOperand };
  }
}
