package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Rebuilds the content of a view mode panel when an action fires.
 */
final class ButtonActionListener implements ActionListener {

    /** The panel to rebuild. */
    private ViewModePanel owner;

    /**
     * Creates a new listener for the given panel.
     *
     * @param positionPanel the panel to rebuild.
     */
    ButtonActionListener(final ViewModePanel positionPanel) {
        owner = positionPanel;
    }

    /**
     * Rebuilds the panel content.
     */
    public final void actionPerformed(final ActionEvent event) {
        // Every action event rebuilds the content, whichever command it carries.
        owner.rebuildContent();
    }
}
