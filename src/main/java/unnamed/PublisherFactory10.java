package unnamed;

import portal.publishers.Operation2;

/**
 * Factory that creates a {@link ListOperation} for a scope.
 */
public final class PublisherFactory10 implements OperationCreator {

    /*
     * (non-Javadoc)
     * 
     * @see unnamed.OperationCreator#create(unnamed.Scope)
     */
    public final Operation2 create(Scope scope) {

        // Each call builds a new operation for the given scope; nothing is shared between scopes.
        return new ListOperation(scope);
    }
}
