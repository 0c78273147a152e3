package unnamed;

import java.util.Arrays;
import java.util.Collection;

import portal.config.circuits.ConnectableKey;
import portal.config.circuits.CircuitModelBuilder;
import portal.config.circuits.ValueSource;
import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;

import wmt.common.framework.ModuleType;

/**
 * Whether each connectable of the terminal is in service, keyed by its {@link ConnectableKey}: true
 * while a module is fitted in its context.
 */
public final class EnabledLookup implements ValueSource, ExpressionFunction {
    private static final CircuitModelBuilder fitted = new CircuitModelBuilder(new EnabledLookup(null), new ScopeKey());

    private final Publisher flags;

    private EnabledLookup(Publisher flags) {
        this.flags = flags;
    }

    /** The map from the key of each connectable of the scope's terminal to its Boolean flag. */
    public static Publisher circuitFor(Scope scope) {
        Publisher flags = fitted.build(scope);
        return new OperationExpression(new EnabledLookup(flags), flags);
    }

    public Collection collect(CircuitViewModel model) {
        return Arrays.asList(new Publisher[] { model.getPrimary() });
    }

    public Object transform(Object connectable, CircuitViewModel model) {
        return Boolean.valueOf(((ModuleType) model.getPrimary().getValue()).isDefined());
    }

    public Object evaluate(Publisher[] operands) {
        return ConnectableKey.reindex((java.util.Map) flags.getValue());
    }
}
