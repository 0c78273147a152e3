package unnamed;

import javax.swing.SwingUtilities;

import wmt.common.app.ProgressListener;
import wmt.common.app.ZipConfigReader;

/**
 * Shows the upload progress of a configuration file in the restore dialog.
 */
final class ProgressWatcher implements ProgressListener
{
    private final RestoreDialog dialog;
    private final ZipConfigReader reader;

    ProgressWatcher(RestoreDialog dialog, ZipConfigReader reader)
    {
        this.dialog = dialog;
        this.reader = reader;
    }

    public final void onProgress(final int percent)
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.progressBar.setValue(percent);
            }
        });
    }

    /** Shows the bar full and names the file that was sent. */
    public final void onComplete()
    {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dialog.progressBar.setValue(dialog.progressBar.getMaximum());
                dialog.statusLabel.setText(reader.getFile().getName());
            }
        });
    }
}
