/*
 * Turns an integer publisher value into one plain-kind circuit size entry of the aux type; values
 * written back through inverse are ignored.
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

public final class AuxCircuitOperation implements TwoWayOperation
{
    private Publisher intSource;

    public AuxCircuitOperation(Publisher sign)
    {
        this.intSource = sign;
    }

    public final Object operate()
    {
        // The Decimal value is converted with intValue before being passed to the aux size
        // factory.
        return new ConnectionSizes(CircuitKind.plainKind,
                new Pair(CircuitType.aux,
                    ConnectionSize.createAux(((Decimal)intSource.value()).intValue())));
    }

    public void inverse(Object o)
    {
    }

    public Operand[] getOperands()
    {
        return new Publisher[] { intSource };
    }

    public static final CircuitFactory DEFAULT_FACTORY = new ProviderFactory();
}
