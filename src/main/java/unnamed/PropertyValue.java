/*
 * An Operand exposing a value with Decimal bounds, a settable value and minimum, and an enabled
 * flag.
 */
package unnamed;

import portal.publishers.Operand;

public interface PropertyValue extends Operand {
    Object getValue();

    Decimal getMinimum();

    Decimal getMaximum();

    void setValue(final Object value);

    void setMinimum(final Decimal minimum);

    boolean isEnabled();
}
