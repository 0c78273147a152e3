package wmt.common.app;

import java.awt.GraphicsEnvironment;

/**
 * How the client runs: whether it may open dialogs and whether background work for the display
 * is skipped.
 */
public final class AppEnvironment {
    private AppEnvironment() {
    }

    /** @return true when there is no display, so no display work is done. */
    public static boolean isQuiet() {
        return GraphicsEnvironment.isHeadless();
    }

    /** @return true when the user may be warned with a dialog (a display and the warning setting on). */
    public static boolean isInteractive() {
        return !isQuiet() && AppPreferences.isWarnIfMultipleUsers();
    }
}
