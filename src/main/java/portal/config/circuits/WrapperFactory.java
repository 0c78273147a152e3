package portal.config.circuits;

import portal.publishers.Operation2;

import unnamed.OperationFactory;
import unnamed.Scope;

/**
 * Wraps each scope in a scoped operation.
 */
final class WrapperFactory implements OperationFactory
{
    public final Operation2 wrap(Scope scope ) {
        return new ScopedOperation( scope );
    }

}
