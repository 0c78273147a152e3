package unnamed;

import wmt.common.app.AppFlags;

final class ToggleWFlagHandler implements ValueConsumer {
    /**
     * Flips the W flag on each call; the value passed in is ignored.
     */
    public final void accept(Object value) {
        AppFlags.setWFlag((boolean) (AppFlags.isWFlag() ? false : true));
    }

    ToggleWFlagHandler(MenuBarManager menuBar) {
    }
}
