package portal.config.circuits;

import java.util.Collection;

import unnamed.PointBinding;

/**
 * Derives one value of a point binding, such as its enabled or protected flag.
 */
public interface BindingRule
{
    /**
     * @param binding the point binding that asks
     * @return the publishers whose changes make the value be derived again
     */
    Collection dependencies(PointBinding binding);

    /**
     * @param value   the previous value
     * @param binding the point binding that asks
     * @return the derived value
     */
    Object transform(Object value, PointBinding binding);
}
