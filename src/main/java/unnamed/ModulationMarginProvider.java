package unnamed;

import java.util.HashMap;
import java.util.Map;

import portal.publishers.ColumnTable;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import syviza.definition.ConfigKeys;
import syviza.definition.ObjectDef;

/**
 * The minimum margin of each modulation of a scope, as a map from modulation to margin; empty
 * while the filter (a Boolean) does not hold.
 */
final class ModulationMarginProvider implements ScopedPublisherProvider
{
    private final Publisher filter;

    ModulationMarginProvider(RadioModulationHub hub, Publisher filter)
    {
        this.filter = filter;
    }

    public final Publisher publisherFor(Scope scope)
    {
        final ColumnTable rows = scope.getParameters(new ObjectDef[] { ConfigKeys.MODULATION, ConfigKeys.MIN_MARGIN });
        final Publisher gate = this.filter;
        return new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                Map margins = new HashMap();
                if (Boolean.TRUE.equals(gate.getValue())) {
                    for (int i = 0; i < rows.getRowCount(); i++) {
                        margins.put(rows.getValue(i, ConfigKeys.MODULATION), rows.getValue(i, ConfigKeys.MIN_MARGIN));
                    }
                }
                return margins;
            }
        }, rows, gate);
    }
}
