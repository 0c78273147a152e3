/*
 * Wraps the model's secondary field in a border-layout panel with the unselected border and
 * returns that panel as this control's component. The controller is kept in a field.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;

final class ViewPanel implements ItemControl {
    final FieldBinder model;
    final ChannelSettings controller;

    /**
     * Constructor
     *
     * @param model FieldBinder
     * @param controller ChannelSettings
     */
    public ViewPanel(final FieldBinder model, final ChannelSettings controller) {
        this.model = model;

        // This check runs only when assertions are enabled.
        assert controller != null;
        this.controller = controller;
        final ToggleablePanel panel;
        (panel = new ToggleablePanel(new BorderLayout())).add(this.model.getSecondaryField(), BorderLayout.CENTER);
        panel.setBorder(SelectableItemPanel.unselectedBorder);
        this.panel = panel;
    }

    private final ToggleablePanel panel;

    public final JComponent getComponent() {
        return panel;
    }
}
