/*
 * Creates a new DppPortCapacityOperation for the given scope on each call.
 */
package portal.config.circuits;

import portal.publishers.TwoWayOperation;

import unnamed.DppPortCapacityOperation;
import unnamed.OperationCreator;
import unnamed.Scope;

final class DirectWrapperFactory implements OperationCreator
{
    public final TwoWayOperation create(Scope scope) {
        return new DppPortCapacityOperation( scope );
    }

}
