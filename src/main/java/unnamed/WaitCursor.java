package unnamed;

import java.awt.Cursor;

import javax.swing.SwingUtilities;

/**
 * Shows the wait cursor over the main window while a long task of the client runs.
 */
public final class WaitCursor {

    private WaitCursor() {
    }

    /**
     * Shows the wait cursor.
     *
     * @param owner     The part of the client that waits (kept for its log, not read).
     */
    public static void beginWait(Object owner) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /** Shows the normal cursor again. */
    public static void endWait(Object owner) {
        setCursor(Cursor.getDefaultCursor());
    }

    private static void setCursor(final Cursor cursor) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (MainFrame.getInstance() != null) {
                    MainFrame.getInstance().setCursor(cursor);
                }
            }
        });
    }
}
