/*
 * Menu action that flips the debug-mode preference; the passed value and menu bar are ignored.
 */
package unnamed;

import wmt.common.app.AppPreferences;

final class ToggleDebugModeHandler implements ValueConsumer {
    public final void accept(Object value) {
        AppPreferences.setDebugMode(AppPreferences.isDebugMode() ? false : true);
    }

    ToggleDebugModeHandler(MenuBarManager menuBar) {
    }
}
