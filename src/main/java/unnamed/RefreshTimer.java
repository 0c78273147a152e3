package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Reloads a table's loader every period while enabled; a disabled timer also stops the loader.
 */
public final class RefreshTimer implements ActionListener {
    private final Timer timer;
    private RefreshableLoader loader;

    /** @param period the milliseconds between two reloads. */
    public RefreshTimer(int period) {
        this.timer = new Timer(period, this);
    }

    final void attach(RefreshableLoader loader) {
        this.loader = loader;
    }

    final void setEnabled(boolean enabled) {
        if (loader != null) {
            loader.setEnabledState(enabled);
        }
        if (enabled) {
            timer.start();
        } else {
            timer.stop();
        }
    }

    public final void actionPerformed(ActionEvent event) {
        if (loader != null) {
            loader.refresh();
        }
    }
}
