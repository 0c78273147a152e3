/*
 * Evaluator that reads the LOOKUP_NAME string from a cell, passes it with the owning ModelBrowser
 * to access$700, and returns the result as a Boolean. accepts returns false for every cell and
 * value.
 */
package unnamed;

import portal.publishers.Cell;
import portal.publishers.Evaluator;
import syviza.definition.ObjectIds;

final class NameLookupEvaluator implements Evaluator {
    private ModelBrowser owner;

    NameLookupEvaluator(ModelBrowser modelBrowser) {
        this.owner = modelBrowser;
    }

    public final Object evaluate(Cell cell) {
        String string = (String)cell.getValue(ObjectIds.LOOKUP_NAME);
        return IncrementOperation.toBoolean(ModelBrowser.access$700(this.owner, string));
    }

    public final boolean accepts(Cell cell, Object object) {
        return false;
    }
}
