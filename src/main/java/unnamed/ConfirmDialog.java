/*
 * Dialog tied to a TimeChooserDialog that marks its owner as cancelled each time it is hidden
 * through hideDialog.
 */
package unnamed;

import java.awt.Frame;

final class ConfirmDialog extends HidableDialog {
    private TimeChooserDialog owner;

    ConfirmDialog(TimeChooserDialog dialog, Frame frame, String title, boolean modal) {
        super(frame, title, true);
        this.owner = dialog;
    }

    @Override
    protected final void hideDialog() {
        // The flag is set before the superclass hides the dialog, so it is already true when
        // hiding finishes.
        this.owner.cancelled = true;
        super.hideDialog();
    }
}
