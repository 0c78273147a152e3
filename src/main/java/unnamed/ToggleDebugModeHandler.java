package unnamed;

import wmt.common.app.AppFlags;

final class ToggleDebugModeHandler implements ValueConsumer {
    /**
     * Flips debug mode on each call; the value passed in is ignored by this handler.
     */
    public final void accept(Object value) {
        AppFlags.setDebugMode((boolean) (AppFlags.isDebugMode() ? false : true));
    }

    ToggleDebugModeHandler(MenuBarManager menuBar) {
    }
}
