package unnamed;

/**
 * Rebuilds the panel's rows when the lane types change.
 */
final class OwnerRefreshTask implements Notifiable {
    private final ColorCodedPanel owner;

    OwnerRefreshTask(ColorCodedPanel owner) {
        this.owner = owner;
    }

    public final void update() {
        ColorCodedPanel.rebuildContent(owner);
    }
}
