package unnamed;

import portal.publishers.TwoWayOperation;

/**
 * Factory that creates a {@link ListOperation} for a scope.
 */
public final class ListOperationFactory implements OperationCreator {

    /*
     * (non-Javadoc)
     * 
     * @see unnamed.OperationCreator#create(unnamed.Scope)
     */
    public final TwoWayOperation create(Scope scope) {

        // Each call builds a new operation for the given scope; nothing is shared between scopes.
        return new ListOperation(scope);
    }
}
