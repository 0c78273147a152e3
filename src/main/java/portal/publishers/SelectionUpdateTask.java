package portal.publishers;

import unnamed.Notifiable;

/**
 * Refreshes the owner's cell: a bound source's value is copied into it; otherwise the cell shows
 * the owner's label when its flags match, and is invalidated when they do not.
 */
final class SelectionUpdateTask implements Notifiable {
    public final void call() {
        if (owner.source.isBound()) {
            owner.cell.setValue(owner.source.getValue());
        } else {
            if (owner.matchesFlags()) {
                owner.cell.setValue(owner.label);
            } else {
                owner.cell.invalidate();
            }
        }
    }

    SelectionUpdateTask(final FlaggedPublisher owner) {
        this.owner = owner;
    }

    private FlaggedPublisher owner;
}
