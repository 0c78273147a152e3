/*
 * Menu action that clears the fake entries in the application preferences; the passed value and
 * menu bar are ignored.
 */
package unnamed;

import wmt.common.app.AppPreferences;

final class ClearFakeNodeHandler implements ValueConsumer {
    public final void accept(Object value) {
        AppPreferences.clearFakeEntries();
    }

    ClearFakeNodeHandler(MenuBarManager menuBar) {
    }
}
