/*
 * Supplies the panel's current row keys as the result of an expression function.
 */
package unnamed;

import java.util.ArrayList;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class KeySetSupplier implements ExpressionFunction
{
    private NetworkInterfacePanel owner;

    KeySetSupplier(NetworkInterfacePanel owner)
    {
        this.owner = owner;
    }

    public final Object evaluate(Publisher[] chains)
    {
        // Rows are refreshed first so the keys are current. The ArrayList is a new copy, so later
        // map changes do not alter the returned list.
        owner.refreshRows();
        return new ArrayList (owner.addedValues.keySet ());
    }
}
