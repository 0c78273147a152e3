/*
 * Builds ConnectionSizes from two publishers. The left publisher supplies an OverheadType, whose
 * capacity sizes the AUX entry. The right publisher supplies a BitRateType, which together with
 * its own overhead sizes the TDM and Ethernet entries. createOperand builds a suitable left
 * publisher, and inverse ignores its argument.
 */
package unnamed;

import portal.config.circuits.CircuitFactory;
import portal.config.circuits.CircuitKind;
import portal.config.circuits.CircuitType;
import portal.config.circuits.ConnectionSize;
import portal.config.circuits.ConnectionSizes;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;
import wmt.common.framework.BitRateType;
import syviza.definition.Definitions;

/**
 * Sizes the AUX allocation from the selected overhead type, and the TDM and
 * Ethernet allocations from the selected bit rate and its overhead.
 */
public final class BothAuxOperator
   implements TwoWayOperation
{
   private final Publisher left;
   private final Publisher right;

   public BothAuxOperator( Publisher firstValue, Publisher secondValue)
   {
      left = firstValue;
      right = secondValue;
   }

   public static Publisher createOperand( Scope portalReader)
   {
      Publisher operand;

      // The overhead-type definition is mapped onto OverheadType.allTypes and wrapped so that
      // OverheadType.none is used as the fallback value.
      operand = new portal.publishers.FallbackPublisher(portalReader.getMappedPublisher(Definitions.overheadType, OverheadType.allTypes), OverheadType.none);
      return operand;
   }

   public final void inverse( Object value)
   {
   }

   public final Object operate()
   {
      // The right publisher is read twice, so both reads must yield a BitRateType. The single size
      // object built here is shared by the TDM entry and the Ethernet entry.
      ConnectionSize combinedValue = ConnectionSize.createBoth
          ((BitRateType) right.getValue(), ((BitRateType) right.getValue()).getOverhead());

      return new ConnectionSizes
          (CircuitKind.plainKind,
           Pair.create(CircuitType.aux, ConnectionSize.createAux(((OverheadType) left.getValue()).getCapacity())),
           Pair.create(CircuitType.tdm, combinedValue),
           Pair.create(CircuitType.ethernet, combinedValue));
   }

   public final Operand[] getOperands()
   {
      // A new array is built on every call, holding the left publisher first and the right one
      // second.
      return new Publisher[] { left, right};
   }

   public static final CircuitFactory FACTORY = new BothAuxOperatorFactory();
}
