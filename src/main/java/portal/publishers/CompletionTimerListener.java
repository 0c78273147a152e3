package portal.publishers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Fires once, a while after a download was committed: hides the progress dialog.
 */
final class CompletionTimerListener implements ActionListener {
    private final DownloadProgressDialog owner;
    private final Timer timer;

    CompletionTimerListener(DownloadProgressDialog owner, Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    public void actionPerformed(ActionEvent event) {
        timer.stop();
        owner.dialog.setVisible(false);
    }
}
