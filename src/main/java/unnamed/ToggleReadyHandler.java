/*
 * Menu action that flips the ready preference; the passed value and menu bar are ignored.
 */
package unnamed;

import wmt.common.app.AppPreferences;

final class ToggleReadyHandler implements ValueConsumer {
    public final void accept(Object value) {
        AppPreferences.setReady(AppPreferences.isReady() ? false : true);
    }

    ToggleReadyHandler(MenuBarManager menuBar) {
    }
}
