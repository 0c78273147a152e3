package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;

/**
 * A titled panel around a details view, shown only while the view's model is valid and brought
 * up to date whenever its source changes.
 */
final class DetailsPanel {
    final ServiceView detailsView;
    private final JPanel panel = new JPanel(new BorderLayout());
    private final ComponentBinder binder = new ComponentBinder();

    DetailsPanel(ServiceView detailsView, Publisher source) {
        this.detailsView = detailsView;
        panel.setBorder(BorderFactory.createTitledBorder(detailsView.getTitle()));
        panel.add(detailsView.getComponent(), BorderLayout.CENTER);
        panel.setVisible(false);
        binder.bind(source, panel, new ModelValidityListener(this));
    }

    /**
     * Shows the panel while the details model is valid; the arguments name what changed, null for
     * everything.
     */
    final void updateVisibility(Object source, Object value) {
        panel.setVisible(detailsView.isModelValid());
        panel.revalidate();
    }

    final JPanel getPanel() {
        return panel;
    }
}
