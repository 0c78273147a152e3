package wmt.common.components;

import portal.publishers.Publisher;

import unnamed.Callback2;

/**
 * Shows the detail panel of a PublisherPanel only while the circuit's type, root type and state are
 * all known.
 */
final class CircuitLoadHandler implements Callback2
{
    private final PublisherPanel panel;
    private final Publisher primary;
    private final Publisher secondary;
    private final Publisher tertiary;

    CircuitLoadHandler(PublisherPanel panel, Publisher primary, Publisher secondary, Publisher tertiary)
    {
        this.panel = panel;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public final void update()
    {
        panel.detailPanel.setVisible(primary.isBound() && secondary.isBound() && tertiary.isBound());
    }
}
