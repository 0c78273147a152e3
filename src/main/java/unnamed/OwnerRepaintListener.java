/*
 * Notification callback that refreshes its ModelService on each change.
 */
package unnamed;

final class OwnerRepaintListener implements Notifiable
{
    OwnerRepaintListener(final ModelService owner) {
        this.owner = owner;
    }

    public final void onChange() {
        this.owner.refresh();
    }

    private ModelService owner;
}
