package wmt.common.app;

import portal.publishers.Converter;

import unnamed.ColorFlasher;
import unnamed.EthernetPanel;
import unnamed.Scope;
import unnamed.Slot;

/**
 * Turns each Ethernet slot of the diagnostics screen into its status panel, whose activity marks
 * flash with the factory's flasher.
 */
final class EthernetStatusCallback implements Converter {
    private final Scope scope;
    private final ColorFlasher flasher;

    EthernetStatusCallback(EthernetDiagnosticsFactory owner, Scope scope, ColorFlasher flasher) {
        this.scope = scope;
        this.flasher = flasher;
    }

    public Object map(Object slot) {
        return new EthernetPanel(scope, (Slot) slot, flasher);
    }

    /** Panels are not turned back into slots. */
    public Object inverse(Object value) {
        throw new UnsupportedOperationException();
    }
}
