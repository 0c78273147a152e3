/*
 * Exposes one BerMode publisher through a two-way operation that hides BER_OTHER on read,
 * reporting NORMAL in its place, while writes store the given mode unchanged.
 */
package unnamed;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

final class BerModeViewOperation implements TwoWayOperation
{
    private Publisher operand;

    BerModeViewOperation(ErrorRateConfigPanel configpanel3, Publisher publisher)
    {
        operand = publisher;
    }

    public final Operand[] getOperands()
    {
        Operand operands[] = {operand};
        return operands;
    }

    public final void inverse(Object obj)
    {
        BerMode ber;
        ber = (BerMode)obj;
        // The value is cast to BerMode first, so a non-BerMode argument fails before anything is
        // stored.
        operand.setValue(ber);
    }

    /* BER_OTHER is reported as NORMAL. */
    public final Object operate()
    {
        return operand.getValue() == BerMode.BER_OTHER ? BerMode.NORMAL : ((BerMode)operand.getValue());
    }

}
