package unnamed;

import portal.publishers.Transform;

/**
 * Turns a value into the flag whether there is one: <code>true</code> for any value,
 * <code>false</code> for <code>null</code>.
 */
final class ValueTransform implements Transform {

    public Object forward(Object value) {
        return Boolean.valueOf(value != null);
    }
}
