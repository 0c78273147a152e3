package unnamed;

import portal.publishers.TwoWayOperation;

/**
 * Builds the operation (e.g. the protection choices) of a module for a scope.
 */
public interface OperationCreator {

    TwoWayOperation create(Scope scope);
}
