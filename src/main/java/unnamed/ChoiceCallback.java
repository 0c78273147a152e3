package unnamed;

/**
 * Runs when the accept or decline action has been carried out: the server status is checked
 * again, so a status that still asks for confirmation is handled.
 */
final class ChoiceCallback implements Notifiable {
    private final ConfirmationController controller;

    ChoiceCallback(ConfirmationController controller) {
        this.controller = controller;
    }

    public final void call() {
        ConfirmationController.refresh(controller);
    }
}
