package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import portal.config.circuits.BindingRule;
import wmt.common.framework.ProtectionType;

/**
 * Produces Boolean values indicating whether interfaces are protected.
 *
 * @see ProtectionType#isProtected()
 */
final class ProtectedFlagRule
    implements BindingRule
{
    /**
     * Returns the publishers whose values feed the transform method.
     *
     * @param binding the point binding that initiated the callback
     * @return the protection type publisher of the binding
     */
    public final Collection dependencies(PointBinding binding)
    {
        // Only need to consider the protection type
        final ArrayList status = new ArrayList();
        // The protection type publisher is the only dependency, so transform runs again only when
        // it changes.
        status.add(binding.getProtectionTypePublisher());
        return status;
    }

    /**
     * Translates the protection type to a Boolean value.
     *
     * @param dummy   ignored
     * @param binding the point binding that initiated the callback
     * @return translated value
     */
    public final Object transform(Object dummy, final PointBinding binding)
    {
        // Throws NullPointerException if the publisher value is null.
        final ProtectionType protocolState = (ProtectionType)binding.getProtectionTypePublisher().getValue();
        return Booleans.of(protocolState.isProtected());
    }
}
