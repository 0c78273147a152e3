/*
 * Action listener that applies the dialog's selected size by passing the dialog to the static
 * ResolutionDialog.applySelectedSize.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SizeChoiceListener implements ActionListener {
    private ResolutionDialog owner;

    SizeChoiceListener(ResolutionDialog resolutionDialog) {
        this.owner = resolutionDialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        ResolutionDialog.applySelectedSize(this.owner);
    }
}
