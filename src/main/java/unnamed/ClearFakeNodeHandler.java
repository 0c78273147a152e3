package unnamed;

import wmt.common.app.AppFlags;

final class ClearFakeNodeHandler implements ValueConsumer {
    /**
     * Clears the fake node on each call; the value passed in is ignored.
     */
    public final void accept(Object value) {
        AppFlags.clearFakeNode();
    }

    ClearFakeNodeHandler(MenuBarManager menuBar) {
    }
}
