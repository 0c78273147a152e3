/*
 * Creates a new ScopedOperation for the given scope on each call.
 */
package portal.config.circuits;

import portal.publishers.TwoWayOperation;

import unnamed.OperationCreator;
import unnamed.Scope;

final class WrapperFactory implements OperationCreator
{
    public final TwoWayOperation create(Scope scope ) {
        return new ScopedOperation( scope );
    }

}
