package portal.config.ethernet.qos;

import portal.diagnostics.ethernet.EntryRenderer;
import portal.publishers.Converter;

import unnamed.Slot;

/**
 * Gives, for a port slot, one side of the port's entry in the renderer: the label (primary) or the
 * indicator (secondary).
 */
final class PortComponentSource implements Converter {
    final boolean secondary;
    final EntryRenderer renderer;

    PortComponentSource(boolean secondary, EntryRenderer renderer) {
        this.secondary = secondary;
        this.renderer = renderer;
    }

    public Object map(Object slot) {
        return new DelegatingPanelView(this, (Slot) slot);
    }

    /** Views are not turned back into slots. */
    public Object inverse(Object value) {
        throw new UnsupportedOperationException();
    }
}
