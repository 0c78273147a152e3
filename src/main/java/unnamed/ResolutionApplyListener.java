/*
 * Action listener that closes its ResolutionDialog when an action is performed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResolutionApplyListener
implements ActionListener {
    private ResolutionDialog owner;

    ResolutionApplyListener(ResolutionDialog resolutionDialog) {
        this.owner = resolutionDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.owner.close();
    }
}
