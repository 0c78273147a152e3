package unnamed;

import java.util.prefs.Preferences;

import wmt.common.framework.ModuleType;

/**
 * Loads values from preferences and from a model.
 */
public interface ValueLoader
{
    /**
     * Loads a value from a preferences.
     * 
     * @param pref Preference object.
     * @return The loaded value.
     */
    public Object loadFrom( Preferences pref);

    /**
     * Loads a value from a module type.
     * 
     * @param entity The module type to load from.
     * @return The loaded value.
     */
    public Object loadFrom( ModuleType entity);
}
