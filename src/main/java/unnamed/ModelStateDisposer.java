package unnamed;

/**
 * Runs at position minCount. It clears the stopped flag and then refreshes the owner.
 */
final class ModelStateDisposer implements Positioned
{
    ModelStateDisposer(final ModelService owner) {
        this.owner = owner;
    }

    public final void execute() {
        ((ModelService)this.owner).stopped = false;
        ((ModelService)this.owner).refresh();
    }

    @Override
    public final int getPosition() {
        return Limits.minCount;
    }

    private ModelService owner;
}
