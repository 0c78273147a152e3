package portal.config.circuits;

import portal.publishers.BundleTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The widget info for editing the circuits of a circuit table.
 */
final class ProviderFunction implements ExpressionFunction
{
    private final BundleTable circuits;

    ProviderFunction(BundleTable circuits)
    {
        this.circuits = circuits;
    }

    public final Object evaluate(Publisher[] operands)
    {
        return new CircuitEditorModel(circuits);
    }
}
