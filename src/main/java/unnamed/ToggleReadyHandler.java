package unnamed;

import wmt.common.app.AppFlags;

final class ToggleReadyHandler implements ValueConsumer {
    /**
     * Flips the ready flag on each call; the value passed in is ignored.
     */
    public final void accept(Object value) {
        AppFlags.setReady((boolean) (AppFlags.isReady() ? false : true));
    }

    ToggleReadyHandler(MenuBarManager menuBar) {
    }
}
