/*
 * Yields Boolean true only when the owner's editable value is true and the owner is not locked.
 * The result comes from the owner's state, not from the sources argument.
 */
package portal.config.circuits;

import portal.publishers.Publisher;
import portal.publishers.PublisherFunction;

import unnamed.Booleans;

final class ValidityEvaluator implements PublisherFunction
{
    private CrossContextCircuitEditor owner;

    ValidityEvaluator(CrossContextCircuitEditor owner)
    {
        this.owner = owner;
    }

    public final Object evaluate (Publisher sources [])
    {
        return Booleans.valueOf(((Boolean) owner.editable
                .getValue()).booleanValue() && !owner.isLocked ());
    }
}
