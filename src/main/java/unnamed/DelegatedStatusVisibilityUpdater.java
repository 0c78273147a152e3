package unnamed;

import javax.swing.JComponent;

import portal.publishers.Publisher;

/**
 * Shows the component only while the published status allows it
 * and then refreshes the borders of the owner.
 */
final class DelegatedStatusVisibilityUpdater implements Notifiable {
    private Borders owner;
    private Publisher publisher;
    private JComponent component;

    DelegatedStatusVisibilityUpdater(final Borders owner, final Publisher publisher,
            final JComponent component) {
        this.owner = owner;
        this.publisher = publisher;
        this.component = component;
    }

    public final void run() {
        // Update the component state
        if(publisher.hasValue()) {
            final StatusKind status = (StatusKind) publisher.getValue();
            // The component is visible only for a non-null delegated status.
            component.setVisible((status != null) && status.isDelegated());
        } else {
            component.setVisible(false);
        }

        // Update the borders of the owner
        owner.refreshBorders();
    }

}
