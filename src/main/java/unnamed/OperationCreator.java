package unnamed;

import portal.publishers.Operation2;

/**
 * Builds the operation (e.g. the protection choices) of a module for a scope.
 */
public interface OperationCreator {

    Operation2 create(Scope scope);
}
