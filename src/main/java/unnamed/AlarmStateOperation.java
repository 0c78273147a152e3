/*
 * Computes a Boolean from a module's status, an enabled flag, an input flag, the hardware type and
 * the link type, checking them in a fixed order where the first matching rule decides. Values
 * written back through inverse are ignored.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

public final class AlarmStateOperation implements TwoWayOperation
{
    private final Publisher stateOperand;
    private final Publisher enabledOperand;
    private final Publisher inputOperand;
    private final ReadableSource statusOperand;
    private final Publisher levelOperand;
    private final Slot modeSource;

    public AlarmStateOperation(Publisher stateOperand, Publisher enabledOperand, Publisher inputOperand, ReadableSource statusOperand, Publisher levelOperand, Slot modeSource)
    {
        this.stateOperand = stateOperand;
        this.enabledOperand = enabledOperand;
        this.inputOperand = inputOperand;
        this.statusOperand = statusOperand;
        this.levelOperand = levelOperand;
        this.modeSource = modeSource;
    }

    public final Object operate()
    {
        final Status stateOperand = (Status)this.stateOperand.value();
        // A disabled flag yields FALSE before any of the status rules below are checked.
        if (!((Boolean)enabledOperand.value()).booleanValue())
            return Boolean.FALSE;
        
        // On this device type with protection, only the transparent mode counts
        if (statusOperand.getValueSource().getState() == ModuleHardwareType.IDU300_GE_20X_OPTION &&
                levelOperand.value() == LinkType.PROTECTION)
        {
            return IncrementOperation.toBoolean(stateOperand == Status.transparentMode);
        }
        
        // Bridged mixed and bridged VLAN modes yield FALSE unless the protected device case above
        // already decided.
        if (stateOperand == Status.bridgedMixedMode ||
            stateOperand == Status.bridgedVlanMode)
            return Boolean.FALSE;

        // A slave status yields FALSE, an aggregated one depends on the input flag below, and any
        // other status yields TRUE.
        if (stateOperand.isSlave())
            return Boolean.FALSE;

        else if (stateOperand.isAggregated())
        {
            // An aggregated status returns the negated input flag, so an input of TRUE gives
            // FALSE.
            if (modeSource.isChannel())
            {
                return IncrementOperation.toBoolean(!((Boolean)inputOperand.value()).booleanValue());
            }
            else
            {
                return IncrementOperation.toBoolean(!((Boolean)inputOperand.value()).booleanValue());
            }
        }
        else
            return Boolean.TRUE;
    }

    /**
     * Empty, so values written back through this operation are dropped.
     */
    public void inverse(Object o)
    {
    }

    public Operand[] getOperands()
    {
        return new Publisher[]
        {
            stateOperand,
            enabledOperand,
            inputOperand,
            statusOperand,
            levelOperand
        };
    }
}
