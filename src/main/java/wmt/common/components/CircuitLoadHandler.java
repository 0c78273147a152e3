package wmt.common.components;

import java.awt.Component;

import portal.publishers.Publisher;

import unnamed.Notifiable;

/**
 * Shows the content of a PublisherPanel's detail panel only while the circuit's type, root type and
 * state are all known. The detail panel is the binder's host, which follows the circuit only while
 * it shows: its content is hidden, not the panel, so the circuit known again (read again after
 * Refresh All) shows it again.
 */
final class CircuitLoadHandler implements Notifiable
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
        boolean known = primary.isBound() && secondary.isBound() && tertiary.isBound();
        Component[] content = panel.detailPanel.getComponents();
        for (int i = 0; i < content.length; i++) {
            content[i].setVisible(known);
        }
    }
}
