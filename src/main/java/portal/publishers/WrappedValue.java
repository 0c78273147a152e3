package portal.publishers;

import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;

/**
  * Wraps a value. Equality and hash codes are computed by reflection.
  */
public final class WrappedValue
    implements ValueChangeListener2
{

    /**
     * Creates a new wrapped value for the specified value.
     *
     * @param value         The value to wrap.
     */
    public WrappedValue (Object value)
    {
        // This public field is what reflective equality compares.
        _x = value;
    } //constructor
    
    /**
     * Creates a new wrapped value for the specified value.
     *
     * @param value         The value to wrap.
     */
    public static WrappedValue create (Object value)
    {
        return new WrappedValue (value);
    } //create()

    /**
     * The value being wrapped.
     */
    public final Object _x;

    /**
     * Returns <code>true</code> if the specified object is equal to this one by reflection.
     */
    public final boolean equals (Object object)
    {
        // Equality and hash code both use reflection, so they stay consistent as long as _x is
        // consistent.
        return ReflectionHelper.equalsDeep (this, object);
    } //equals()

    /**
     * Returns the hash code computed by reflection.
     *
     * @return The hash code.
     */
    public final int hashCode ()
    {
        return ReflectionHelper.hashCode (this);
    } //hashCode()

} //class WrappedValue
