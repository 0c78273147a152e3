package unnamed;

/**
 * Shows the popup of a hint when run, so it can be queued to run later on the event thread.
 */
final class ShowDialogTask implements Runnable {

    private final PopupHint hint;

    ShowDialogTask(PopupHint hint) {
        this.hint = hint;
    }

    public final void run() {
        // The popup may have been closed before this runs.
        if (hint.popup != null) {
            // Below its indicator, as the hint keeps it when the window moves.
            PopupHint.access$1100(hint, hint.popup);
            hint.popup.setVisible(true);
        }
    }
}
