package unnamed;

/**
 * Selects all text of the password confirmation field; run later on the event thread.
 */
final class SelectAllTask implements Runnable {

    private final EditorFocusListener2 owner;

    SelectAllTask(EditorFocusListener2 owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.owner.confirmPasswordField.selectAll();
    }
}
