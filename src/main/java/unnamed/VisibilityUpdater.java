package unnamed;

import portal.publishers.Publisher;

/**
 * Shows either the header label or the bottom panel, depending on whether the connection state is
 * extended.
 */
final class VisibilityUpdater
    implements Task
{
    private Publisher stateSource;
    private SettingsSelectionPanel view;

    VisibilityUpdater(SettingsSelectionPanel view, Publisher stateSource)
    {
        this.view = view;
        this.stateSource = stateSource;
    }

    public final void update()
    {
        // Throws ClassCastException if the source holds something other than a ConnectionState,
        // and NullPointerException if it holds null.
        boolean extended = ((ConnectionState)stateSource.getValue()).equals(ConnectionState.EXTENDED);
        // Exactly one of the two is visible at any time: the header label when not extended, the
        // bottom panel when extended.
        view.headerLabel.setVisible(!extended);
        view.bottomPanel.setVisible(extended);
    }
}
