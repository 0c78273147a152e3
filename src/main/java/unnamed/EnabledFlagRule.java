package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import portal.config.circuits.BindingRule;

/**
 * Produces Boolean flags indicating whether an interface is enabled or not.
 */
final class EnabledFlagRule
    implements BindingRule
{
    /**
     * Provides binding registration.
     *
     * @param binding the point binding that initiated the callback
     * @return the enabled publisher of the binding
     */
    public final Collection dependencies(PointBinding binding)
    {
        // Only need to consider the enabled state
        final ArrayList status = new ArrayList();
        // The enabled publisher is the only dependency, so transform runs again only when it
        // changes.
        status.add(binding.getEnabledPublisher());
        return status;
    }

    /**
     * Forwards the enabled value.
     *
     * @param dummy   ignored
     * @param binding the point binding that initiated the callback
     * @return the enabled value
     */
    public final Object transform(Object dummy, final PointBinding binding)
    {
        // The value is passed through unchanged; a null value stays null.
        return (Boolean)binding.getEnabledPublisher().getValue();
    }
}
