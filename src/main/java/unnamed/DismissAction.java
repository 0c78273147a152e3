package unnamed;

final class DismissAction implements ChangeHandler {

    private WindowController owner;

    DismissAction(WindowController controller) {
        owner=controller;
    }

    /**
     * Any change notification resets the whole controller.
     */
    public final void execute() {
        owner.reset();
    }
}
