package portal.config.circuits;

import java.util.List;
import java.util.Set;

import javax.swing.JComponent;

import portal.publishers.Publisher;

import unnamed.Notifiable;
import unnamed.ToggleControl;

/**
 * Shows a preview of a circuit (its two ends, its routes, direction, reservation and expiry) while
 * a toggle is on: the preview is refreshed from its six sources whenever one of them or the toggle
 * changes (see {@link TimedPresetTask}), and its panel shows only while the preview has something
 * to show.
 */
final class CircuitCache
{
    /** What shows the circuit. */
    interface Preview
    {
        void update(List left, List right, Set routes, ConnectionDirection direction, Boolean reserved, Long expiry);

        /** True when the preview has something to show. */
        boolean isAvailable();
    }

    final ToggleControl enabledToggle;
    final Preview preview;
    final JComponent previewPanel;

    CircuitCache(ToggleControl toggle, Preview preview, JComponent previewPanel, Publisher left, Publisher right,
                 Publisher routes, Publisher direction, Publisher reservation, Publisher expiration)
    {
        enabledToggle = toggle;
        this.preview = preview;
        this.previewPanel = previewPanel;
        final Notifiable task = new TimedPresetTask(this, left, right, routes, direction, reservation, expiration);
        final Publisher[] sources = {left, right, routes, direction, reservation, expiration};
        for (int i = 0; i < sources.length; i++)
            sources[i].addListener(task);
        toggle.addUpdater(task);
    }
}
