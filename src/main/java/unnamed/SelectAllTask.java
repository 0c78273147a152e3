package unnamed;

/**
 * Selects all text of the password confirmation field; run later on the event thread.
 */
final class SelectAllTask implements Runnable {

    private final SelectAllOnFocus owner;

    SelectAllTask(SelectAllOnFocus owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.owner.confirmPasswordField.selectAll();
    }
}
