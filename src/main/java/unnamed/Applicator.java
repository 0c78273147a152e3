package unnamed;

/**
 * Interface for classes that apply or edit objects
 */
public interface Applicator extends PreferencesWritable
{
    /**
     * Determines if this Applicator can handle editing or applying the given
     * object.
     *
     * @param obj Object to edit.
     *
     * @return true if this Applicator can handle the object type.
     */
    public boolean applies( Object obj );

    /**
     * Applies the properties of this Applicator to the supplied object.
     *
     * @param obj Object to apply to.
     */
    public void apply( Object obj );
}
