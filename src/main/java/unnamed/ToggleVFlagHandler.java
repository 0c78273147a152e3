/*
 * Menu action that flips the secondary-feature preference; the passed value and menu bar are
 * ignored.
 */
package unnamed;

import wmt.common.app.AppPreferences;

final class ToggleVFlagHandler implements ValueConsumer {
    public final void accept(Object value) {
        AppPreferences.setSecondaryFeature(AppPreferences.isSecondaryFeature() ? false : true);
    }

    ToggleVFlagHandler(MenuBarManager menuBar) {
    }
}
