/*
 * Keeps a split pane's divider position in a preference node. render restores the stored location
 * and attaches a SplitPanePropertyListener, and access$700 writes the current location back under
 * the same DIVIDER_LOCATION_KEY key. Other components are left alone.
 */
package unnamed;

import java.awt.Component;
import java.util.prefs.Preferences;

import javax.swing.JSplitPane;

final class SplitPanePersistence implements ComponentRenderer {
    public final void render(Component component,
                             PreferenceNodeHandle handle) {
        if (component instanceof JSplitPane) {
            JSplitPane splitPane = (JSplitPane) component;
            Preferences prefs = handle.getNode();
            String[] strings = new String[0];
            // Preferences.getInt falls back to the current divider location when the key is absent
            // or not an int.
            splitPane.setDividerLocation
                (prefs.getInt((AttributeKeys.DIVIDER_LOCATION_KEY.format(false, strings)),
                              splitPane.getDividerLocation()));
            // The listener is added after the restore, so the property change that
            // setDividerLocation fires for that restore reaches no listener.
            splitPane.addPropertyChangeListener
                ("lastDividerLocation",
                 (new SplitPanePropertyListener(this, splitPane,
                                                handle)));
        }
    }

    // Stores the current divider location in the preference node.
    static void access$700(SplitPanePersistence persistence, JSplitPane splitPane,
                           PreferenceNodeHandle handle) {
        Preferences prefs = handle.getNode();
        String[] strings = new String[0];
        prefs.putInt(AttributeKeys.DIVIDER_LOCATION_KEY.format(false, strings),
                     splitPane.getDividerLocation());
    }
}
