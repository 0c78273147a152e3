/*
 * Managed object exposing a long value, its Format, and registration of value listeners.
 */
package unnamed;

import java.text.Format;

public interface FormattedLongValue extends ManagedObject
{
    abstract void setValue(long value);

    abstract long getValue();

    abstract void addManagedObjectChangeListener(ValueListener valueChangeListener);

    abstract void setFormat(Format format);

    abstract Format getFormat();
}
