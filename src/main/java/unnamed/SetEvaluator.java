package unnamed;

import java.util.Collection;
import java.util.HashSet;

import portal.publishers.Expression;
import portal.publishers.Publisher;
import portal.publishers.ScopeEvaluator;
import wmt.common.app.AutoVersionException;

/**
 * Evaluates an expression within a scope and returns the value of the
 * resulting publisher as a new <code>HashSet</code>.
 *
 */

final class SetEvaluator implements ScopeEvaluator {

    /**
     * Resolves the expression against the scope's framework and status
     * source and copies the published collection into a set.
     */
    public Object
    evaluate(Scope scope, Expression expr)
        throws AutoVersionException
    {
        Publisher p = (Publisher) expr.resolve(
            scope.getFramework(), SourceFactory.createStatusSource(scope));
        // The published value must be a Collection; copying it into a new HashSet removes
        // duplicates and separates the result from the source.
        return (new HashSet((Collection) p.getValue()));
    }

}
