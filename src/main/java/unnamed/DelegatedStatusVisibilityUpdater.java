package unnamed;

import javax.swing.JComponent;

import portal.publishers.Publisher;

/**
 * Shows the component only while the published status allows it
 * and then refreshes the borders of the owner.
 */
final class DelegatedStatusVisibilityUpdater implements Callback2 {
    private Borders owner;
    private Publisher publisher;
    private JComponent component;

    DelegatedStatusVisibilityUpdater(final Borders dialog, final Publisher holder,
            final JComponent button) {
        owner = dialog;
        publisher = holder;
        component = button;
    }

    public final void run() {
        // Update the component state
        if(publisher.hasValue()) {
            final StatusKind number = (StatusKind) publisher.getValue();
            // The component is visible only for a non-null delegated status.
            component.setVisible((number != null) && number.isDelegated());
        } else {
            component.setVisible(false);
        }

        // Update the borders of the owner
        owner.refreshBorders();
    }

}
