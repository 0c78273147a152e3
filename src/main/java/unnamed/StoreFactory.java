/*
 * Loads an EmptyConfig for any module type, or a PreferenceKeySet over given Preferences.
 */
package unnamed;

import java.util.prefs.Preferences;

import wmt.common.framework.ModuleType;

final class StoreFactory
  implements ValueLoader
{
  public final Object loadFrom(ModuleType framework)
  {
    return new EmptyConfig();
  }
  
  public final Object loadFrom(Preferences prefs)
  {
    return new PreferenceKeySet(prefs);
  }
}
