package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * The hint text under an identifier: the hint's value as text, empty while the identifier or the
 * hint has no value.
 */
final class HintOperation implements ExpressionFunction {

    private final IdentifierLabelPanel owner;
    private final Publisher identifier;
    private final Publisher hint;

    HintOperation(IdentifierLabelPanel owner, Publisher identifier, Publisher hint) {
        this.owner = owner;
        this.identifier = identifier;
        this.hint = hint;
    }

    public final Object evaluate(Publisher[] operands) {
        if (!identifier.isBound() || !hint.isBound() || hint.getValue() == null) {
            return "";
        }
        return String.valueOf(hint.getValue());
    }
}
