package unnamed;

/**
 * Runs at the lowest position. It clears the stopped flag and then refreshes the owner.
 */
final class ModelStateDisposer implements Positioned
{
    ModelStateDisposer(final ModelService owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.stopped = false;
        this.owner.refresh();
    }

    @Override
    public final int getPosition() {
        // The lowest position: the queue of this event runs before the other queues.
        return Integer.MIN_VALUE;
    }

    private ModelService owner;
}
