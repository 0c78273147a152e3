package portal.publishers;

import unnamed.Scope;
import wmt.common.app.AutoVersionException;

/**
 * Evaluates an expression in a scope.
 */
public interface ScopeEvaluator
{
    Object evaluate(Scope scope, Expression expression) throws AutoVersionException;
}
