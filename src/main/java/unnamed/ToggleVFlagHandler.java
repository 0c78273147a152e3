package unnamed;

import wmt.common.app.AppFlags;

final class ToggleVFlagHandler implements ValueConsumer {
    /**
     * Flips the V flag on each call; the value passed in is ignored.
     */
    public final void accept(Object value) {
        AppFlags.setVFlag((boolean) (AppFlags.isVFlag() ? false : true));
    }

    ToggleVFlagHandler(MenuBarManager menuBar) {
    }
}
