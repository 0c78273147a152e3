/*
 * Action listener that, just like the size-choice listener, calls
 * ResolutionDialog.applySelectedSize with its owning dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SizeResetListener implements ActionListener {
    private ResolutionDialog owner;

    SizeResetListener(ResolutionDialog resolutionDialog) {
        this.owner = resolutionDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        ResolutionDialog.applySelectedSize(this.owner);
    }
}
