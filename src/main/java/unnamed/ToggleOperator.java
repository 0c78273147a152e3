/*
 * Presents the BER mode and the error-rate type as one Boolean "other" switch, keeping the last
 * regular pair in two flag publishers so that switching off can restore it.
 */
package unnamed;

import portal.publishers.FlagPublisher;
import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

final class ToggleOperator implements TwoWayOperation
{
    private Publisher flagInput;
    private Publisher valueInput;
    private FlagPublisher elseFirst;
    private FlagPublisher elseSecond;

    ToggleOperator(ErrorRateConfigPanel panel, Publisher first, Publisher second, FlagPublisher flag,
            FlagPublisher flag1)
    {
        flagInput = first;
        valueInput = second;
        elseFirst = flag;
        elseSecond = flag1;
    }

    public final Operand[] getOperands()
    {
        Operand operands[] = {
            flagInput, valueInput, elseFirst, elseSecond
        };
        return operands;
    }

    /* True forces BER_OTHER and NORMAL; false restores the saved values. */
    public final void inverse(Object obj)
    {
        Boolean value;
        // Restoring relies on operate having run while the mode was not BER_OTHER; otherwise the
        // restored values are whatever the flag publishers last held.
        if((value = (Boolean)obj).booleanValue())
        {
            flagInput.setValue(BerMode.BER_OTHER);
            valueInput.setValue(ErrorRateType.NORMAL);
        } else
        {
            flagInput.setValue(elseFirst.getValue());
            valueInput.setValue(elseSecond.getValue());
        }
    }

    /* Saves the current values unless the mode is BER_OTHER. */
    public final Object operate()
    {
        // While the mode is BER_OTHER nothing is saved, so the values stored before the switch
        // survive until it is turned off.
        if(flagInput.getValue() == BerMode.BER_OTHER)
            return IncrementOperation.toBoolean(true);
        else
        {
            elseFirst.setValue(flagInput.getValue());
            elseSecond.setValue(valueInput.getValue());
            return IncrementOperation.toBoolean(false);
        }
    }
}
