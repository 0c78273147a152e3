/*
 * Menu action that flips the fake-mode preference; the passed value and menu bar are ignored.
 */
package unnamed;

import wmt.common.app.AppPreferences;

final class ToggleWFlagHandler implements ValueConsumer {
    public final void accept(Object value) {
        AppPreferences.setFakeMode(AppPreferences.isFakeMode() ? false : true);
    }

    ToggleWFlagHandler(MenuBarManager menuBar) {
    }
}
