package portal.config.ethernet.qos;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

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

    /**
     * The entry of a slot; for the diagnostics panel's port list (its keyed publisher gives the
     * slots of the port rows), the entry of each slot by slot, as its refresher reads them.
     */
    public Object map(Object slot) {
        if (slot instanceof Collection) {
            Map entries = new LinkedHashMap();
            for (Iterator i = ((Collection) slot).iterator(); i.hasNext();) {
                Object port = i.next();
                entries.put(port, map(port));
            }
            return entries;
        }
        return new DelegatingPanelView(this, (Slot) slot);
    }

    /** Views are not turned back into slots. */
    public Object inverse(Object value) {
        throw new UnsupportedOperationException();
    }
}
