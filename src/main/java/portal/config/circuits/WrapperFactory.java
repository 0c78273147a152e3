package portal.config.circuits;

import portal.publishers.Operation2;

import unnamed.OperationCreator;
import unnamed.Scope;

/**
 * Wraps each scope in a scoped operation.
 */
final class WrapperFactory implements OperationCreator
{
    public final Operation2 create(Scope scope ) {
        return new ScopedOperation( scope );
    }

}
