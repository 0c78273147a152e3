/*
 * A Task that calls exit on its GuiManager each time it runs.
 */
package unnamed;

final class ShutdownListener implements Task {

    private GuiManager owner;

    ShutdownListener(GuiManager coordinator) {
        owner = coordinator;
    }

    public final void run() {
        owner.exit();
    }
}
