/*
 * Rebuilds the context panel's root each time it is notified: it empties the root and the circuit
 * hub, then adds either the component grid or a disconnected panel, depending on whether
 * widgetBinder.allValid() holds.
 */
package unnamed;

import java.awt.BorderLayout;

final class ContextPanelContentUpdater implements Notifiable {

    ContextPanelContentUpdater(final ContextPanel contextPanel) {
        this.contextPanel = contextPanel;
    }

    public final void update() {
        //
        // Remove the old contents panel.
        //
        this.contextPanel.root.removeAll();

        // The hub is cleared before buildComponentGrid runs, so the new grid starts from an empty
        // hub.
        contextPanel.circuitHub.clear();

        //
        // Add a connected panel, or the disconnected panel?
        //
        if (this.contextPanel.widgetBinder.allValid()) {
            this.contextPanel.root.add(contextPanel.buildComponentGrid().getComponent(), BorderLayout.CENTER);
        } else {
            // The disconnected panel goes to the SOUTH region, unlike the grid, which fills
            // CENTER.
            this.contextPanel.root.add(new DisconnectedPanel(TerminalType.IDU_SMALL).getComponent(),
                    BorderLayout.SOUTH);
        }
    }

    private ContextPanel contextPanel;
}
