package portal.config.circuits;

import portal.publishers.Operation2;

import unnamed.OffsetOperation;
import unnamed.OperationFactory;
import unnamed.Scope;

/**
 * Wraps each scope in an offset operation instead of a scoped one.
 */
final class DirectWrapperFactory implements OperationFactory
{
    public final Operation2 wrap(Scope scope) {
        return new OffsetOperation( scope );
    }

}
