package unnamed;

import java.util.prefs.Preferences;

import wmt.common.framework.ModuleType;

/**
 * Builds a setting from a device value, and loads one from a module type's default or from
 * preferences. Implementors write the default reader as loadFrom, defaultFor or getDefault and the
 * preferences reader as loadFrom, readPreferences, load or read; each name here reaches the one
 * written.
 */
public interface ValueMapper extends ValueLoader
{
    /** The names implementors give the reader of a module type's default. */
    Notifiable.Implementation DEFAULT = new Notifiable.Implementation(Object.class, new Class[] {ModuleType.class},
        new String[] {"loadFrom", "defaultFor", "getDefault"}, null, true);

    /** The names implementors give the preferences reader. */
    Notifiable.Implementation STORED = new Notifiable.Implementation(Object.class, new Class[] {Preferences.class},
        new String[] {"loadFrom", "readPreferences", "load", "read"}, null, true);

    /**
     * Builds the setting for a device value (each implementation says what it expects).
     */
    public Applicator map(Object value);

    default Object loadFrom(ModuleType type) { return DEFAULT.invoke(this, type); }

    default Object defaultFor(ModuleType type) { return DEFAULT.invoke(this, type); }

    default Object getDefault(ModuleType type) { return DEFAULT.invoke(this, type); }

    default Object loadFrom(Preferences preferences) { return STORED.invoke(this, preferences); }

    default Object readPreferences(Preferences preferences) { return STORED.invoke(this, preferences); }

    default Object load(Preferences preferences) { return STORED.invoke(this, preferences); }

    default Object read(Preferences preferences) { return STORED.invoke(this, preferences); }
}
