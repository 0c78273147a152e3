package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import portal.publishers.ColumnTable;
import portal.publishers.Evaluator;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.RunnableOperands;

/**
 * Browses the rows of a model table that carry an acknowledged flag and a lookup name: tells
 * whether any row is still unacknowledged, acknowledges them all, and tells per row whether its
 * name is one of the names the browser knows.
 */
final class ModelBrowser {
    private final Set knownNames;
    /** True while a row is not acknowledged. */
    final Publisher unacknowledged;
    /** Marks every row acknowledged. */
    final RunnableOperands acknowledgeAll;
    /** Per row: whether its lookup name is known. */
    final Evaluator nameKnown;

    ModelBrowser(ColumnTable rows, Collection knownNames) {
        this.knownNames = new HashSet(knownNames);
        this.unacknowledged = new OperationExpression(new AllAcknowledgedCheck(this, rows), rows);
        this.acknowledgeAll = new SetAllTrueTask(this, rows);
        this.nameKnown = new NameLookupEvaluator(this);
    }

    static boolean access$700(ModelBrowser browser, String name) {
        return name != null && browser.knownNames.contains(name);
    }
}
