package unnamed;

/**
 * A task that triggers shutdown on its coordinator.
 */
final class ShutdownListener implements Task {

    private ShutdownCoordinator owner;

    ShutdownListener(ShutdownCoordinator coordinator) {
        owner = coordinator;
    }

    public final void run() {
        ShutdownCoordinator.shutdown(owner);
    }
}
