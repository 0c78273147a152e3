package unnamed;

import javax.swing.SwingUtilities;

import wmt.common.app.ProgressListener;
import wmt.common.app.ZipConfigReader;

/**
 * Shows the upload progress of a configuration file in the restore dialog, and its completion.
 */
final class ProgressWatcher implements ProgressListener
{
    private final RestoreDialog dialog;

    ProgressWatcher(RestoreDialog dialog, ZipConfigReader reader)
    {
        this.dialog = dialog;
    }

    public final void onProgress(final int percent)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                RestoreDialog.access$800(dialog, percent);
            }
        });
    }

    /**
     * Runs on the thread of the upload (the restore runs on the event thread), before its reply is
     * read: an error the reply carries is shown after the completion and stays.
     */
    public final void onComplete()
    {
        RestoreDialog.access$1000(dialog);
    }
}
