package unnamed;

import java.util.List;

import portal.publishers.Cell;
import portal.publishers.ExpressionFunction;
import portal.publishers.IndexedReference;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import syviza.definition.Definitions;

/**
 * The row of a scope's modulation table, and whether the scope has that row.
 */
final class ScopeModel {
    private final Publisher table;

    ScopeModel(Scope scope) {
        this.table = scope.getTable(Definitions.modulationAttribute);
    }

    /** @return the first row of the table. */
    final Cell getSource() {
        return new IndexedReference(table, 0);
    }

    /** @return a publisher that is true while the table has a row. */
    final Publisher getActivePublisher() {
        return new OperationExpression(new HasRows(), table);
    }

    private static final class HasRows implements ExpressionFunction {
        public final Object evaluate(Publisher[] operands) {
            final Object rows = operands[0].getValue();
            return Booleans.valueOf(rows instanceof List && !((List) rows).isEmpty());
        }
    }
}
