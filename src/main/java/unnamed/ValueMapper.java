package unnamed;

/**
 * Builds a setting from a device value, and loads one from a module type's default or from preferences.
 */
public interface ValueMapper extends ValueLoader
{
    /**
     * Builds the setting for a device value (each implementation says what it expects).
     */
    public Applicator map(Object value);
}
