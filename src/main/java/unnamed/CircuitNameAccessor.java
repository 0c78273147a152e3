/*
 * Lets a generic editor read a CircuitGroup's name as text and write new text back into it.
 */
package unnamed;

import portal.config.circuits.CircuitGroup;

final class CircuitNameAccessor implements ValueCodec {
    public final Object parseValue(Object o, String name) {
        CircuitGroup group;
        group = (CircuitGroup)o;
        String name1 = name;
        CircuitGroup group1 = group;
        // The result is whatever setName itself returns.
        return group.setName(name1);
    }

    public final String format(Object o) {
        CircuitGroup group;
        return (group = (CircuitGroup)o).getName();
    }
}
