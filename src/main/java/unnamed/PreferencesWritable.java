/*
 * Declares one operation for objects that write their state into a Preferences node.
 */
package unnamed;

import java.util.prefs.Preferences;

public interface PreferencesWritable {

	void save(Preferences prefs);
}
