package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reload button handler that delegates to the dialog.
 */
final class ReloadActionListener2 implements ActionListener {
    private ResolutionDialog owner;

    ReloadActionListener2(ResolutionDialog resolutionDialog) {
        this.owner = resolutionDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        ResolutionDialog.applySelectedSize(this.owner);
    }
}
