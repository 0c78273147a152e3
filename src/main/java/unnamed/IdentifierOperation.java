package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The identifier text: the identifier's value as text, empty while it has none.
 */
final class IdentifierOperation implements ExpressionFunction {

    private final IdentifierLabelPanel owner;
    private final Publisher identifier;

    IdentifierOperation(IdentifierLabelPanel owner, Publisher identifier) {
        this.owner = owner;
        this.identifier = identifier;
    }

    public final Object evaluate(Publisher[] operands) {
        return identifier.isBound() && identifier.getValue() != null ? String.valueOf(identifier.getValue()) : "";
    }
}
